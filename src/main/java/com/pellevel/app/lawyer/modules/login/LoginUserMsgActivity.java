/*
 * Shows the activity_login_usermsg layout and nothing more, since both setup hooks from
 * BaseActivity are left empty.
 */
package com.pellevel.app.lawyer.modules.login;

import android.os.Bundle;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.modules.base.BaseActivity;

public class LoginUserMsgActivity extends BaseActivity{


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_usermsg;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }
}
