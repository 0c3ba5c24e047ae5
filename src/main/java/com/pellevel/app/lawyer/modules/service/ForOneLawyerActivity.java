/*
 * Shows a searchable, filterable list of lawyers and opens either a service screen or a chat for
 * the lawyer the user picks. initView sends message 1 to the handler, which starts a background
 * thread that loads the area list from assets and then asks the server for case classifications
 * and the first page of lawyers. Messages 2 and 3 report the parse result back to the handler, and
 * message 2 builds the city and sort pickers. Each filter change (picker choice, search text,
 * pull-to-refresh, load-more) requests the list again using the shared fields classifyId,
 * areaCode, sortType and keyword, then replaces the adapter's list contents.
 */
package com.pellevel.app.lawyer.modules.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.adapter.RecylvLawyerAdapter;
import com.pellevel.app.lawyer.entity.Entity_CaseClassify;
import com.pellevel.app.lawyer.entity.Entity_Data_Area;
import com.pellevel.app.lawyer.entity.Entity_Lawyer;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.consule.ForOneLawyerConsuleWithImageTextActivity;
import com.pellevel.app.lawyer.modules.consule.ForOneLawyerConsuleWithPhoneActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.AppUtils;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ClearEditText;
import com.pellevel.app.lawyer.widget.ListDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * initData and initView both use the bound views straight away, so the views must be bound before
 * either of them runs.
 */
public class ForOneLawyerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.tv_select01)
    TextView tv_classify;
    @BindView(R.id.tv_select02)
    TextView tv_city;
    @BindView(R.id.tv_select03)
    TextView tv_type;
    @BindView(R.id.ll_float)
    LinearLayout llFloat;
    @BindView(R.id.recylv_lawyer)
    RecyclerView recylvLawyer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter is built over the lawyers list. That list object is never reassigned, only
     * cleared and refilled, so notifyDataSetChanged is enough to show new results.
     */
    private RecylvLawyerAdapter adapter = null;
    private List<Entity_Lawyer> lawyers = new ArrayList<>();
    /**
     * Every request asks for page 1 with a size of page*10, and each success increments page. For
     * example, the first load asks for 10 rows and sets page to 2, so a later load-more asks for
     * 20 rows and sets page to 3.
     */
    private int page = 1;
    /**
     * 0 is also the id given to the synthetic first classification entry, so picking that entry
     * restores the default.
     */
    private int classifyId = 0;     // 默认为专业特长
    /**
     * Stays null until a city is picked. Picking the nationwide entry sets it to "0", not back to
     * null.
     */
    private String areaCode = null;     // 地区编码，默认不限
    /**
     * The type picker sets 1 for the first entry in types and 2 for the second.
     */
    private int sortType = 1;       // 排序类型
    /**
     * Replaced with the full search box text on every edit.
     */
    private String keyword = "";        // 关键字搜索

    private OptionsPickerView classifyPicker = null;
    private List<Entity_CaseClassify> classifies = new ArrayList<>();

    private OptionsPickerView cityPicker = null;
    private List<Entity_Data_Area> areas = new ArrayList<>();
    /**
     * Index-aligned with areas: cities.get(i) is the city list of areas.get(i), and it forms the
     * second column of the two-level picker.
     */
    private ArrayList<ArrayList<Entity_Data_Area.ProvideBean>> cities = new ArrayList<>();
    /**
     * Set to true on the handler only after the city and type pickers have been built. The city
     * bar checks it before touching cityPicker.
     */
    private boolean dataParsed = false;
    /**
     * Non-null after the first message 1, so a repeated message 1 never starts a second parse
     * thread.
     */
    private Thread parseThread = null;

    private OptionsPickerView typePicker = null;
    /**
     * Filled on the parse thread before message 2 is sent, so it is complete when typePicker is
     * built from it.
     */
    private List<String> types = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foronelawyer;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("律师");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Toggles the picker. classifyPicker stays null until the classification request succeeds,
        // so earlier taps do nothing.
        tv_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classifyPicker != null) {
                    if (classifyPicker.isShowing()) {
                        classifyPicker.dismiss();
                    } else {
                        classifyPicker.show();
                    }
                }
            }
        });
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cityPicker is assigned on the handler before dataParsed becomes true. Checking
                // both means taps are ignored until parsing has finished.
                if (dataParsed && cityPicker != null) {
                    if (cityPicker.isShowing()) {
                        cityPicker.dismiss(); // 关闭
                    } else {
                        cityPicker.show();
                    }
                }
            }
        });
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typePicker != null) {
                    if (typePicker.isShowing()) {
                        typePicker.dismiss(); // 关闭
                    } else {
                        typePicker.show();
                    }
                }
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged fires on every edit, including clearing the box. Each edit
                // therefore restarts from 10 rows with the current filters.
                page = 1;
                keyword = edtSearch.getText().toString();
                ApiClient.getInstance(ForOneLawyerActivity.this).getLawyerList(1, page * 10, classifyId, areaCode, sortType,
                        keyword, new CallbackSubscriber(new ResultCallback<List<Entity_Lawyer>>() {
                            @Override
                            public void onSuccess(List<Entity_Lawyer> data) {
                                lawyers.clear();
                                lawyers.addAll(data);
                                adapter.notifyDataSetChanged();
                                // After a successful search, page becomes 2, so the next load-more
                                // asks for 20 rows.
                                page++;
                            }

                            @Override
                            public void onError(int retCode, String errMsg) {

                            }
                        }));
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recylvLawyer.setLayoutManager(manager);
        adapter = new RecylvLawyerAdapter(R.layout.recylv_item_lawyer, lawyers);
        recylvLawyer.setAdapter(adapter);
        recylvLawyer.addItemDecoration(new ListDividerItemDecoration(this, OrientationHelper.VERTICAL, 10, getResources().getColor(R.color.color_bg_gray)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e("onItemClick>>>>>>", position + "");
                // 获取跳转传入参数
                String flag = getIntent().getStringExtra("flag");
                Intent intent = null;
                if ("顾问".equals(flag)) {
                    intent = new Intent(ForOneLawyerActivity.this, ForOneLawyerAdviserActivity.class);
                    intent.putExtra("lawyerId", lawyers.get(position).getLawyerId());
                } else if ("合同".equals(flag)) {
                    intent = new Intent(ForOneLawyerActivity.this, ForOneLawyerContractActivity.class);
                    intent.putExtra("lawyerId", lawyers.get(position).getLawyerId());
                    intent.putExtra("type", 1);
                } else if ("法律文书".equals(flag)) {
                    intent = new Intent(ForOneLawyerActivity.this, ForOneLawyerContractActivity.class);
                    intent.putExtra("lawyerId", lawyers.get(position).getLawyerId());
                    intent.putExtra("type", 2);
                } else if ("随行律师".equals(flag)) {
                    intent = new Intent(ForOneLawyerActivity.this, ForOneLawyerSuixinglawyerActivity.class);
                    intent.putExtra("lawyerId", lawyers.get(position).getLawyerId());
                } else if ("打官司".equals(flag)) {
                    intent = new Intent(ForOneLawyerActivity.this, ForOneLawyerEngageLawsuitActivity.class);
                    intent.putExtra("lawyerId", lawyers.get(position).getLawyerId());
                } else if ("咨询".equals(flag)) {
                    if (getIntent().getBooleanExtra("isImage-text", true)) {
                        intent = new Intent(ForOneLawyerActivity.this, ForOneLawyerConsuleWithImageTextActivity.class);
                        intent.putExtra("lawyerId", lawyers.get(position).getLawyerId());
                    } else {
                        intent = new Intent(ForOneLawyerActivity.this, ForOneLawyerConsuleWithPhoneActivity.class);
                        intent.putExtra("lawyerId", lawyers.get(position).getLawyerId());
                    }
                }
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the tv_chat child act. Lawyers with a non-positive id are ignored.
                if (view.getId() == R.id.tv_chat) {
                    Entity_Lawyer lawyer = lawyers.get(position);
                    if (lawyer != null && lawyer.getLawyerId() > 0) {
                        // Stores the chat target, for example "lawyer_42" for lawyer id 42, under
                        // "lawyerId_rim", then opens a RongIM private chat with the same id.
                        UserKeeper.setContent(ForOneLawyerActivity.this, "lawyerId_rim", "lawyer_" + lawyer
                                .getLawyerId());
                        RongIM.getInstance().startPrivateChat(ForOneLawyerActivity.this, "lawyer_" + lawyer
                                .getLawyerId(), "聊天中...");
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is always at least 1, so this amounts to resetting it to 1. The refresh
                // then reloads 10 rows.
                if (page > 1) {
                    page = 1;
                }
                // The request is posted 1000 ms later. finishRefresh runs as soon as the request
                // has been issued, without waiting for its callback.
                ForOneLawyerActivity.this.refreshLayout.getLayout()
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ApiClient.getInstance(ForOneLawyerActivity.this).getLawyerList(1, page * 10, classifyId, areaCode, sortType, keyword,
                                        new CallbackSubscriber(new ResultCallback<List<Entity_Lawyer>>() {
                                            @Override
                                            public void onSuccess(List<Entity_Lawyer> data) {
                                                LogUtils.e("getLawyerList>>>>>>>>>>>", data.size() + "");
                                                lawyers.clear();
                                                lawyers.addAll(data);
                                                adapter.notifyDataSetChanged();
                                                page++;
                                            }

                                            @Override
                                            public void onError(int retCode, String errMsg) {

                                            }
                                        }));
                                ForOneLawyerActivity.this.refreshLayout.finishRefresh();
                            }
                        }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not reset here, so the request grows by 10 rows per successful call and
                // the whole list is replaced with the larger first page.
                ForOneLawyerActivity.this.refreshLayout.getLayout()
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ApiClient.getInstance(ForOneLawyerActivity.this).getLawyerList(1, page * 10, classifyId, areaCode, sortType, keyword,
                                        new CallbackSubscriber(new ResultCallback<List<Entity_Lawyer>>() {
                                            @Override
                                            public void onSuccess(List<Entity_Lawyer> data) {
                                                LogUtils.e("getLawyerList>>>>>>>>>>>", data.size() + "");
                                                lawyers.clear();
                                                lawyers.addAll(data);
                                                adapter.notifyDataSetChanged();
                                                page++;
                                            }

                                            @Override
                                            public void onError(int retCode, String errMsg) {

                                            }
                                        }));
                                ForOneLawyerActivity.this.refreshLayout.finishLoadMore();
                            }
                        }, 1000);

            }
        });
    }

    @Override
    protected void initView() {
        // The parse runs on a separate thread started by the handler, which keeps asset reading
        // and JSON mapping off the main thread.
        handler.sendEmptyMessage(1);
    }

    /**
     * 解析地址数据，并请求分类和律师列表
     */
    private void parseAreaDataAsync() {
        // Runs on the parse thread. It fills types, areas and cities before sending message 2,
        // which reads them on the handler's thread.
        types.clear();
        types.add("平台推荐");
        types.add("人气值");
        String areaData = AppUtils.getJsonFromAssets(this, "pro_city.json");
        try {
            // A synthetic "全国" province with a single "全国" city, code "0", is placed at index 0 of
            // both picker columns to mean nationwide.
            Entity_Data_Area oneArea = new Entity_Data_Area();
            oneArea.setArea_name("全国");
            List<Entity_Data_Area.ProvideBean> nationwideCities = new ArrayList<>();
            Entity_Data_Area.ProvideBean nationwideCity = new Entity_Data_Area.ProvideBean();
            nationwideCity.setArea_name("全国");
            nationwideCity.setArea_code("0");
            nationwideCity.setParent_code("0");
            nationwideCities.add(nationwideCity);
            oneArea.setProvide(nationwideCities);
            areas.add(oneArea);
            Gson gson = new Gson();
            // Malformed JSON throws JSONException, which sends message 3 so the city and type
            // pickers are never built. The classification and lawyer requests below still run
            // because they sit outside the try.
            JSONArray array = new JSONArray(areaData);
            for (int i = 0; i < array.length(); i++) {
                // Each array element is turned back into a string and mapped by Gson onto
                // Entity_Data_Area.
                Entity_Data_Area oneEntity = gson.fromJson(array.optJSONObject(i).toString(), Entity_Data_Area.class);
                areas.add(oneEntity);
            }
            // Runs after all areas are added, so cities has exactly one entry per area, including
            // the nationwide one.
            for (int i = 0; i < areas.size(); i++) {
                cities.add((ArrayList<Entity_Data_Area.ProvideBean>) areas.get(i).getProvide());
            }
            handler.sendEmptyMessage(2);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }

        ApiClient.getInstance(ForOneLawyerActivity.this).getCaseClassifies(new CallbackSubscriber(new ResultCallback<List<Entity_CaseClassify>>() {
            @Override
            public void onSuccess(List<Entity_CaseClassify> data) {
                // A synthetic "专业特长" entry with id 0 is placed at index 0 so that picking it
                // restores the default classifyId.
                Entity_CaseClassify all = new Entity_CaseClassify();
                all.setName("专业特长");
                all.setId(0);
                classifies.add(all);
                classifies.addAll(data);
                // 初始化选项数据
                initClassifyPicker();
            }

            @Override
            public void onError(int retCode, String errMsg) {

            }
        }));
        // 律师列表
        ApiClient.getInstance(ForOneLawyerActivity.this).getLawyerList(1, page * 10, classifyId, areaCode, sortType, keyword,
                new CallbackSubscriber(new ResultCallback<List<Entity_Lawyer>>() {
                    @Override
                    public void onSuccess(List<Entity_Lawyer> data) {
                        // Replaces the list with the first 10 rows and sets page to 2.
                        lawyers.clear();
                        lawyers.addAll(data);
                        adapter.notifyDataSetChanged();
                        page++;
                    }

                    @Override
                    public void onError(int retCode, String errMsg) {

                    }
                }));

    }


    /**
     * 计算整理好分类选项数据，用于弹窗选择
     */
    private void initClassifyPicker() {
        classifyPicker = new OptionsPickerBuilder(ForOneLawyerActivity.this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // 返回的分别是三个级别的选中位置
                        tv_classify.setText(classifies.get(options1).getName());
                        // The chosen row's id becomes the classification filter, and message 4
                        // reloads the list from 10 rows.
                        classifyId = classifies.get(options1).getId();
                        handler.sendEmptyMessage(4);
                    }
                }).setTitleText("问题类型").setDividerColor(Color.BLACK)
                // 设置选中项文字颜色
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        // A single list gives a one-column picker.
        classifyPicker.setPicker(classifies);
    }

    private void initCityPicker() {
        cityPicker = new OptionsPickerBuilder(ForOneLawyerActivity.this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // 返回的分别是三个级别的选中位置
                        tv_city.setText(cities.get(options1).get(options2).getArea_name());
                        areaCode = cities.get(options1).get(options2).getArea_code();
                        handler.sendEmptyMessage(4);
                    }
                }).setTitleText("城市选择").setDividerColor(Color.BLACK)
                // 设置选中项文字颜色
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        // 二级联动效果
        cityPicker.setPicker(areas, cities);
    }

    private void initTypePicker() {
        typePicker = new OptionsPickerBuilder(ForOneLawyerActivity.this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // 返回的分别是三个级别的选中位置
                        tv_type.setText(types.get(options1));
                        // The label is matched to choose sortType, so the strings must stay the
                        // same as those added in parseAreaDataAsync.
                        if ("平台推荐".equals(types.get(options1))) {
                            sortType = 1;
                        } else if ("人气值".equals(types.get(options1))) {
                            sortType = 2;
                        }
                        handler.sendEmptyMessage(4);
                    }
                }).setTitleText("类型选择").setDividerColor(Color.BLACK)
                // 设置选中项文字颜色
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        typePicker.setPicker(types);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Starts the parse at most once for this activity.
                    if (parseThread == null) {
                        LogUtils.e("parse>>>>>>>>>>>>>", "Begin Parse Data");
                        parseThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseAreaDataAsync();
                            }
                        });
                        parseThread.start();
                    }
                    break;
                case 2:
                    LogUtils.e("parse>>>>>>>>>>>>>", "Parse Succeed");
                    // 解析地址数据，初始化选项数据
                    initCityPicker();
                    initTypePicker();
                    // Set only after both pickers exist, so the city bar never sees a null
                    // cityPicker once this flag is true.
                    dataParsed = true;
                    break;
                case 3:
                    LogUtils.e("parse>>>>>>>>>>>>>", "Parse Failed");
                    break;
                case 4:
                    // 律师列表: a new filter starts again at 10 rows.
                    page = 1;
                    // Sends classifyId, areaCode, sortType and keyword as they are at this moment.
                    // Success replaces the list and sets page to 2.
                    ApiClient.getInstance(ForOneLawyerActivity.this).getLawyerList(1, page * 10, classifyId, areaCode, sortType, keyword,
                            new CallbackSubscriber(new ResultCallback<List<Entity_Lawyer>>() {
                                @Override
                                public void onSuccess(List<Entity_Lawyer> data) {
                                    LogUtils.e("getLawyerList>>>>>>>>>>>", data.size() + "");
                                    lawyers.clear();
                                    lawyers.addAll(data);
                                    adapter.notifyDataSetChanged();
                                    page++;
                                }

                                @Override
                                public void onError(int retCode, String errMsg) {

                                }
                            }));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending messages so that no parse, picker build or reload is handled after
            // the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
