/*
 * Shows a searchable, filterable list of lawyers and lets the user open a lawyer's details or
 * start a chat with one. On view creation a handler message starts a single background parse of
 * bundled region data, which builds the region and sort pickers, requests the case classifications
 * for the classification picker, and triggers the first list load. Every picker choice, search
 * edit, refresh or load-more ends in loadLawyers. That method reads the shared filter fields
 * (classifyId, cityCode, sortType, keyword, pageIndex) and replaces the whole list with the answer
 * to the newest request.
 */
package com.pellevel.app.lawyer.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.pellevel.app.lawyer.modules.lawyer.LawyerDetailsActivity;
import com.pellevel.app.lawyer.modules.login.LoginActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.AppUtils;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ClearEditText;
import com.pellevel.app.lawyer.widget.ListDividerItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Lawyer extends Fragment {

    @BindView(R.id.recylv_lawyer)
    RecyclerView recylvLawyer;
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
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    Unbinder binder;

    private RecylvLawyerAdapter adapter = null;

    private List<Entity_Lawyer> lawyers = new ArrayList<>();

    /**
     * Works as a size multiplier, not a page offset: each load asks for page 1 with pageIndex * 10
     * rows, and every accepted response adds one, so each load-more grows the list by ten.
     */
    private int pageIndex = 1;

    /**
     * Classification filter; starts at 0, which is also the id given to the entry heading the
     * classification picker.
     */
    private int classifyId = 0;

    /**
     * Region filter; null until a region is picked, and the region picker's first row sets it to
     * "0".
     */
    private String cityCode = null;

    /**
     * Sort order sent with each request: 1 or 2, chosen by label in the type picker.
     */
    private int sortType = 1;

    /**
     * Search text sent with each request; replaced on every edit of the search box.
     */
    private String keyword = "";

    /** Counts the list requests; only the answer to the latest one is shown. */
    private int loadCount = 0;


    private OptionsPickerView classifyPicker = null;

    /**
     * Rows of the classification picker: index 0 is the entry added in handleClassifies, followed
     * by the server's list in order.
     */
    private List<Entity_CaseClassify> classifies = new ArrayList<>();


    private OptionsPickerView cityPicker = null;

    /**
     * First-level region rows: a prepended nationwide entry, then one entry per element of the
     * asset file.
     */
    private List<Entity_Data_Area> areas = new ArrayList<>();

    /**
     * Second-level rows, kept index-aligned with areas so that cityGroups.get(i) holds the
     * children of areas.get(i).
     */
    private ArrayList<ArrayList<Entity_Data_Area.ProvideBean>> cityGroups = new ArrayList<>();

    /**
     * Set only when message 2 arrives; until then the region tab ignores taps.
     */
    private boolean dataLoaded = false;

    /**
     * Non-null once parsing has started, so a later message 1 (for example from a recreated view)
     * does not parse again and append duplicate rows to areas and cityGroups.
     */
    private Thread parseThread = null;


    private OptionsPickerView typePicker = null;

    /**
     * Sort labels; their text, not their position, decides sortType when one is picked.
     */
    private List<String> typeNames = new ArrayList<>();


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 1 starts parsing, 2 builds the region and sort pickers after a
            // successful parse, 3 logs a failed parse, and 4 restarts the list from the first page
            // after a picker choice. The no-argument Handler runs these on the looper of the
            // thread that built the fragment, including messages sent from the parse thread.
            switch (msg.what) {
                case 1:
                    if (parseThread == null) {
                        LogUtils.e("parse>>>>>>>>>>>>>", "Begin Parse Data");
                        parseThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseData();
                            }
                        });
                        parseThread.start();
                    }
                    break;
                case 2:
                    LogUtils.e("parse>>>>>>>>>>>>>", "Parse Succeed");
                    showCityPicker();
                    showTypePicker();
                    dataLoaded = true;
                    break;
                case 3:
                    LogUtils.e("parse>>>>>>>>>>>>>", "Parse Failed");
                    break;
                case 4:
                    // Resetting to 1 makes the next request ask for 10 rows; scrolling to the top
                    // keeps the view in step with the replaced list.
                    pageIndex = 1;
                    recylvLawyer.scrollToPosition(0);
                    loadLawyers();
                    break;

            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_lawyer, null);
        binder = ButterKnife.bind(this, view);
        initView();
        // Parsing is started from the handler queue; later sends of message 1 are ignored by the
        // parseThread guard.
        handler.sendEmptyMessage(1);
        return view;
    }

    private void initView() {

        tv_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The classification picker exists only after the classification request succeeds;
                // taps before that do nothing.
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
                if (dataLoaded) {
                    if (cityPicker != null) {
                        if (cityPicker.isShowing()) {
                            cityPicker.dismiss();
                        } else {
                            cityPicker.show();
                        }
                    }
                }

            }
        });

        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on message 2 along with the region picker, so taps before a successful
                // parse do nothing.
                if (typePicker != null) {
                    if (typePicker.isShowing()) {
                        typePicker.dismiss();
                    } else {
                        typePicker.show();
                    }
                }

            }
        });


        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts from a 10-row request carrying the new text.
                pageIndex= 1;
                keyword = edtSearch.getText().toString();
                loadLawyers();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recylvLawyer.setLayoutManager(manager);


        adapter = new RecylvLawyerAdapter(R.layout.recylv_item_lawyer, lawyers);
        recylvLawyer.setAdapter(adapter);
        recylvLawyer.addItemDecoration(new ListDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.color_bg_gray)));


        View emptyView = getLayoutInflater().inflate(R.layout.view_emptyview, (ViewGroup) recylvLawyer.getParent(), false);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e("onItemClick>>>>>>", "" + position);
                Intent intent = new Intent(getActivity(), LawyerDetailsActivity.class);
                // The details screen receives the tapped lawyer's id and city as extras.
                intent.putExtra("lawyerId", lawyers.get(position).getLawyerId());
                intent.putExtra("city", lawyers.get(position).getCity());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                if (view.getId() == R.id.tv_chat) {
                    // An empty stored "api_token" counts as logged out, so the login screen opens
                    // with extra show = 1 instead of a chat.
                    if (StringUtils.isEmpty(UserKeeper.getContent(getActivity(), "api_token"))) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("show", 1);
                        startActivity(intent);
                    } else {
                        Entity_Lawyer lawyer = lawyers.get(position);
                        // Lawyers with an id of 0 or less get no chat. The chat id is "lawyer_"
                        // plus the id, so id 42 gives "lawyer_42", and the same value is stored
                        // under "lawyerId_rim" before the chat opens.
                        if (lawyer != null && lawyer.getLawyerId() > 0) {
                            UserKeeper.setContent(getContext(), "lawyerId_rim", "lawyer_" + lawyer.getLawyerId());
                            RongIM.getInstance().startPrivateChat(getActivity(), "lawyer_" + lawyer.getLawyerId(), "聊天中...");
                        }
                    }
                }
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // pageIndex never falls below 1, so this always leaves it at 1 and the refresh
                // reloads the first 10 rows.
                if (pageIndex > 1) {
                    pageIndex = 1;
                }

                // The reload and finishRefresh run after 1000 ms; finishRefresh ends the refresh
                // right after the request is sent, not when it is answered.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadLawyers();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more leaves pageIndex alone because it already counts accepted responses:
                // after two loads (pageIndex 3) this asks for 30 rows and replaces the list.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadLawyers();
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }


    public void loadLawyers() {
        // The number is taken before the request so the callback can compare it with loadCount
        // when the answer arrives.
        final int load = ++loadCount;
        // Always page 1, with pageIndex * 10 rows: pageIndex 1 asks for 10 rows, pageIndex 2 for
        // 20.
        ApiClient.getInstance(getActivity()).getLawyerList(1, pageIndex * 10, classifyId, cityCode, sortType, keyword, new CallbackSubscriber(new ResultCallback<List<Entity_Lawyer>>() {
            @Override
            public void onSuccess(List<Entity_Lawyer> list) {
                handleLawyers(list);
            }

            // Errors leave the list and pageIndex unchanged, so the next load repeats the same
            // size.
            @Override
            public void onError(int code, String e) {

            }


            public void handleLawyers(List<Entity_Lawyer> list) {
                // An older request (an earlier keyword or filter) may answer last; it is dropped.
                if (load != loadCount) {
                    return;
                }
                // The response replaces the list rather than being appended, since it already
                // holds every row from the first one on; pageIndex then grows so the next load
                // asks for ten more.
                lawyers.clear();
                lawyers.addAll(list);
                adapter.notifyDataSetChanged();
                pageIndex++;
            }
        }));
    }


    /**
     * Runs on parseThread. The steps after the try still run when the asset JSON fails to parse,
     * so the classification request and the first list load happen even if the region and sort
     * pickers are never built.
     */
    private void parseData() {
        typeNames.clear();
        typeNames.add("平台推荐");
        typeNames.add("人气值");

        String json = AppUtils.getJsonFromAssets(getActivity(), "pro_city.json");
        try {
            // The nationwide entry has a single child with code "0", so picking the first row in
            // both columns sets cityCode to "0".
            Entity_Data_Area all = new Entity_Data_Area();
            all.setArea_name("全国");

            List<Entity_Data_Area.ProvideBean> list = new ArrayList<>();
            Entity_Data_Area.ProvideBean bean = new Entity_Data_Area.ProvideBean();
            bean.setArea_name("全国");
            bean.setArea_code("0");
            bean.setParent_code("0");

            list.add(bean);
            all.setProvide(list);

            areas.add(all);


            Gson gson = new Gson();
            // The asset must hold a JSON array; each element becomes one region through Gson.
            JSONArray jArray = new JSONArray(json);
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject object = jArray.optJSONObject(i);
                Entity_Data_Area area = gson.fromJson(object.toString(), Entity_Data_Area.class);
                areas.add(area);
            }

            for (int i = 0; i < areas.size(); i++) {
                // The cast needs every provide list to be an ArrayList: the prepended entry builds
                // one, and Gson fills List fields with ArrayList.
                cityGroups.add((ArrayList<Entity_Data_Area.ProvideBean>) areas.get(i).getProvide());
            }

            // Sent from the parse thread; the pickers themselves are built when the handler
            // processes the message.
            handler.sendEmptyMessage(2);

        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }

        ApiClient.getInstance(getActivity()).getCaseClassifies(new CallbackSubscriber(new ResultCallback<List<Entity_CaseClassify>>() {
            @Override
            public void onSuccess(List<Entity_CaseClassify> caseClassifies) {
                handleClassifies(caseClassifies);
            }

            @Override
            public void onError(int code, String e) {

            }

            // Putting an entry with id 0 first makes picker row 0 map to classifyId 0 and later
            // rows map to the server's entries in order.
            public void handleClassifies(List<Entity_CaseClassify> list) {
                Entity_CaseClassify one = new Entity_CaseClassify();
                one.setName("专业特长");
                one.setId(0);
                classifies.add(one);
                classifies.addAll(list);

                showClassifyPicker();

            }
        }));

        loadLawyers();
    }


    private void showClassifyPicker() {
        // options1 indexes classifies; both the tab label and classifyId come from that entry,
        // then message 4 reloads from the first page.
        classifyPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_classify.setText(classifies.get(options1).getName());
                classifyId = classifies.get(options1).getId();
                handler.sendEmptyMessage(4);
            }
        })
                .setTitleText("专业特长")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        classifyPicker.setPicker(classifies);

    }


    private void showCityPicker() {
        cityPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_city.setText(cityGroups.get(options1).get(option2).getArea_name());
                // option2 indexes the children of the chosen first-level row, which only works
                // while cityGroups stays aligned with areas.
                cityCode = cityGroups.get(options1).get(option2).getArea_code();
                handler.sendEmptyMessage(4);

            }
        })
                .setTitleText("地区")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        // Two linked columns: for first-column row i, the second column shows cityGroups.get(i).
        cityPicker.setPicker(areas, cityGroups);
    }


    private void showTypePicker() {
        typePicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_type.setText(typeNames.get(options1));
                // A label matching neither text keeps the previous sortType.
                if ("平台推荐".equals(typeNames.get(options1))) {
                    sortType = 1;
                } else if ("人气值".equals(typeNames.get(options1))) {
                    sortType = 2;
                }
                handler.sendEmptyMessage(4);
            }
        })
                .setTitleText("优先级")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        typePicker.setPicker(typeNames);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null.
        binder.unbind();
        // Drops pending messages so a queued 2 or 4, or a delayed reload, cannot touch views after
        // unbind.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
