/*
 * Turns eight text views into launch points for other screens: five service entries and three tool
 * entries. onCreateView binds the views and registers this fragment as each one's click listener,
 * so a single onClick dispatches on the clicked view's ID. Service entries open their own
 * activities, with two of them sharing WriteContractActivity and told apart by the type extra.
 * Tool entries all open HelpActivity with a title and a URL built from ApiClient's base URL.
 */
package com.pellevel.app.lawyer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.modules.service.EngageLawsuitActivity;
import com.pellevel.app.lawyer.modules.service.LegalAdviserActivity;
import com.pellevel.app.lawyer.modules.service.SuixingLawyerActivity;
import com.pellevel.app.lawyer.modules.service.WriteContractActivity;
import com.pellevel.app.lawyer.modules.setting.HelpActivity;
import com.pellevel.app.lawyer.net.ApiClient;

public class Fragment_Service extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView and used once in onDestroyView; after that the eight TextView fields are
     * null.
     */
    Unbinder unbinder;

    @BindView(R.id.tv_service1)
    TextView tvService1;
    @BindView(R.id.tv_service2)
    TextView tvService2;
    @BindView(R.id.tv_service3)
    TextView tvService3;
    @BindView(R.id.tv_service4)
    TextView tvService4;
    @BindView(R.id.tv_service5)
    TextView tvService5;
    @BindView(R.id.tv_tools1)
    TextView tvTools1;
    @BindView(R.id.tv_tools2)
    TextView tvTools2;
    @BindView(R.id.tv_tools3)
    TextView tvTools3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_service, null);
        unbinder = ButterKnife.bind(this, view);

        // Runs after bind, since it dereferences every bound TextView.
        setupListeners();
        initTools();

        return view;
    }

    private void setupListeners() {
        tvService1.setOnClickListener(this);
        tvService2.setOnClickListener(this);
        tvService3.setOnClickListener(this);
        tvService4.setOnClickListener(this);
        tvService5.setOnClickListener(this);
        tvTools1.setOnClickListener(this);
        tvTools2.setOnClickListener(this);
        tvTools3.setOnClickListener(this);

    }

    private void initTools() {

    }

    @Override
    public void onClick(View v) {
        // Every case assigns a fresh Intent before use; an ID with no case leaves it null and
        // starts nothing, though only the eight registered views reach here.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_service1:
                intent = new Intent(getActivity(), LegalAdviserActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_service2:
                intent = new Intent(getActivity(), WriteContractActivity.class);
                // The extra type, 1 here and 2 under tv_service3, is all that distinguishes these
                // two entries.
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.tv_service3:
                intent = new Intent(getActivity(), WriteContractActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.tv_service4:
                intent = new Intent(getActivity(), SuixingLawyerActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_service5:
                intent = new Intent(getActivity(), EngageLawsuitActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_tools1:
                intent = new Intent(getActivity(), HelpActivity.class);
                // getBaseUrl() is joined directly to a relative path, so the base must end with a
                // slash for a well-formed URL; the three tool cases differ only in this path and
                // the title.
                String url1 = ApiClient.getBaseUrl() + "mp/#/tool/formula";
                intent.putExtra("title", "受理费");
                intent.putExtra("url", url1);
                startActivity(intent);
                break;
            case R.id.tv_tools2:
                intent = new Intent(getActivity(), HelpActivity.class);
                String url2 = ApiClient.getBaseUrl() + "mp/#/tool/complete";
                intent.putExtra("title", "保全费");
                intent.putExtra("url", url2);
                startActivity(intent);
                break;
            case R.id.tv_tools3:
                intent = new Intent(getActivity(), HelpActivity.class);
                String url3 = ApiClient.getBaseUrl() + "mp/#/tool/implement";
                intent.putExtra("title", "执行费");
                intent.putExtra("url", url3);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaves every bound field null; a second call throws IllegalStateException from the
        // binding.
        unbinder.unbind();
    }
}
