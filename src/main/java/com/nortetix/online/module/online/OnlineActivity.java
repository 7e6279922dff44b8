/*
 * Lists online courses with filters. initPresenter creates an OnlinePresenterImpl and asks it for
 * filter criteria; showCriteria parses them into the criteria field, builds the three dropdowns,
 * the subject tabs and the default labels, and then requests the first course page, which is shown
 * by showCourseList. The same criteria field feeds the side menu opened from the more text, which
 * builds its radio groups from the terms and class times, so the menu stays empty until criteria
 * is set. Pull-to-refresh and load-more change pageNo and the loading flag and close their
 * indicators.
 */
package com.nortetix.online.module.online;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetix.online.R;
import com.nortetix.online.adapter.ChoiceCourseAdapter;
import com.nortetix.online.adapter.OnlineAdapter;
import com.nortetix.online.base.mvp.BaseActivity;
import com.nortetix.online.base.mvp.BaseView;
import com.nortetix.online.bean.ClassSubject;
import com.nortetix.online.bean.ClassTerm;
import com.nortetix.online.bean.ClassTime;
import com.nortetix.online.bean.Criteria;
import com.nortetix.online.bean.DropBean;
import com.nortetix.online.bean.OnlineCourse;
import com.nortetix.online.bean.TabEntity;
import com.nortetix.online.util.DensityUtils;
import com.nortetix.online.util.JsonUtils;
import com.nortetix.online.widget.CommonTabLayout;
import com.nortetix.online.widget.CustomPopupWindow;
import com.nortetix.online.widget.CustomRefreshHeader;
import com.nortetix.online.widget.CustomTabEntity;
import com.nortetix.online.widget.DropdownButton;
import com.nortetix.online.widget.InitCallback;
import com.nortetix.online.widget.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own listener for both adapters, the dropdowns and the tab layout, so those
 * callbacks land on the methods below.
 */
public class OnlineActivity extends BaseActivity<OnlinePresenterImpl> implements ChoiceCourseAdapter.CourseClickListener, OnlineAdapter.OnOnlineClickListener, BaseView, OnlineContract.OnlineView, DropdownButton.OnDropItemSelectListener, InitCallback {

    @BindView(R.id.online_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.online_sv)
    SearchView onlineSv;
    @BindView(R.id.online_none_data)
    RelativeLayout onlineNoneData;
    @BindView(R.id.online_smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.online_btn)
    Button backBtn;
    @BindView(R.id.db_city)
    DropdownButton dbCity;
    @BindView(R.id.db_grade)
    DropdownButton dbGrade;
    @BindView(R.id.db_class)
    DropdownButton dbClass;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.tl_4)
    CommonTabLayout mTabLayout;
    @BindView(R.id.choice_recyclerview)
    RecyclerView choiceRecyclerview;
    private OnlineAdapter onlineAdapter;
    private ChoiceCourseAdapter choiceAdapter;
    /**
     * Page index sent with the course request, starting at 1; refresh resets it to 1 and each
     * load-more adds one.
     */
    private int pageNo = 1;
    /**
     * While true, load-more returns without touching pageNo; refresh sets it back to false.
     */
    private boolean loading = false;
    private CustomPopupWindow popupWindow;
    /**
     * Null until showCriteria parses the server data, which is why the side menu checks it before
     * filling.
     */
    private Criteria criteria;
    private List<ClassSubject> subjects;
    /**
     * Reassigned from criteria by setupDropdowns and by fillSideMenu; addTermRadios reads it when
     * a term is checked.
     */
    private List<ClassTerm> terms;
    private List<ClassTime> classTimes;
    private String currentFilter ="0";


    /**
     * Tab titles: '全部' first, then one per subject, so a tab position p above 0 matches
     * subjects.get(p - 1).
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Must come first, because every view field used below is null until bound.
        ButterKnife.bind(this);
        onlineSv.setHint(R.string.online_search_view_hint);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        onlineAdapter = new OnlineAdapter(this, this);
        recyclerView.setAdapter(onlineAdapter);

        LinearLayoutManager choiceManager = new LinearLayoutManager(this);
        choiceRecyclerview.setLayoutManager(choiceManager);
        choiceAdapter=new ChoiceCourseAdapter(this,this);
        choiceRecyclerview.setAdapter(choiceAdapter);
        // The custom header is drawn while refreshing and the classic footer while loading more.
        smartRefresh.setRefreshHeader(new CustomRefreshHeader(OnlineActivity.this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(OnlineActivity.this));
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Skipping while loading keeps a second pull from advancing pageNo twice;
                // otherwise the index moves on and the footer is closed at once as successful.
                if (loading) {
                    return;
                } else {
                    pageNo++;
                    smartRefresh.finishLoadMore(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again from page 1 and clearing the no-more-data state lets load-more
                // work again after a refresh.
                pageNo = 1;
                smartRefresh.resetNoMoreData();
                loading = false;
                smartRefresh.finishRefresh(true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online;
    }

    @Override
    public void initPresenter() {
        // The presenter must exist before loadData, which calls it straight away.
        presenter = new OnlinePresenterImpl(this);
        loadData();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * 加载头部筛选数据
     */
    private void loadData() {
        presenter.requestCriteria();
    }

    private void setupTabs() {
        subjects = criteria.getSubjects();
        int tabSize = subjects.size();
        // With no subjects no tab data or tab listener is set at all.
        if (tabSize > 0) {
            // Runs tabSize + 1 times: for 2 subjects i goes 0, 1, 2, giving '全部', subject 0 and
            // subject 1.
            for (int i = 0; i < tabSize + 1; i++) {
                if (i==0){
                    tabEntities.add(new TabEntity("全部", 0, 0));
                }else {
                    tabEntities.add(new TabEntity(subjects.get(i - 1).getSubject_name(), 0, 0));
                }
            }
            mTabLayout.setTabData(tabEntities);
            mTabLayout.setOnTabSelectListener(this);
        }
    }

    private void resetFilterLabels() {
        // Fixed default texts; showCriteria calls this after setupDropdowns, so these are the last
        // texts set on the buttons.
        dbCity.setText("上课地点");
        dbGrade.setText("全部年级");
        dbClass.setText("长期班");
    }

    @Override
    public void onTabPositionChanged(int index) {

    }

    @Override
    public void onTabSelected(int position) {
        // Only logs the position; selecting a tab does not change the list.
        Log.v("onTabSelect", position + "");
    }

    @Override
    public void showCriteria(String data) {
        // Each call replaces criteria, then rebuilds the dropdowns, tabs and labels from it before
        // the course list is requested.
        criteria = JsonUtils.fromJson(data, Criteria.class);
        setupDropdowns(criteria);
        setupTabs();
        resetFilterLabels();
        // Asks for page pageNo with a page size of 6 and '0' for each of the five remaining filter
        // arguments.
        presenter.requestCourseList(String.valueOf(pageNo),String.valueOf(6),"0","0","0","0","0");

    }

    /**
     * 头部筛选数据填充
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setupDropdowns(Criteria criteria) {
        List<DropBean> list = new ArrayList<>();

        // Three placeholder city entries with the same name, only the first marked chosen.
        for (int i = 0; i < 3; i++) {
            DropBean dropBean = new DropBean();
            dropBean.setName("上海");
            if (i == 0) {
                dropBean.setChoiced(true);
            } else {
                dropBean.setChoiced(false);
            }
            list.add(dropBean);
        }

        // The last setData argument differs per dropdown (0, 1, 2); dbClass gets 2, the index
        // value onDropItemSelected acts on.
        dbCity.setData(list, this, 0);
        dbCity.setOnDropItemSelectListener(this);

        List<DropBean> arrayList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            DropBean dropBean = new DropBean();
            dropBean.setName("年级");
            if (i == 0) {
                dropBean.setChoiced(true);
            } else {
                dropBean.setChoiced(false);
            }
            arrayList.add(dropBean);
        }
        dbGrade.setData(arrayList, this, 1);
        dbGrade.setOnDropItemSelectListener(this);

        // Only the class dropdown uses server data: each term's id and name, with the first term
        // chosen; with no terms dbClass gets no data and no listener.
        terms = criteria.getTerms();
        int termSize = terms.size();
        if (termSize > 0) {
            List<DropBean> termList = new ArrayList<>();
            for (int i = 0; i < termSize; i++) {
                DropBean dropBean = new DropBean();
                dropBean.setId(terms.get(i).getTerm_id());
                dropBean.setName(terms.get(i).getTerm_name());
                if (i == 0) {
                    dropBean.setChoiced(true);
                } else {
                    dropBean.setChoiced(false);
                }
                termList.add(dropBean);
            }
            dbClass.setData(termList, this, 2);
            dbClass.setOnDropItemSelectListener(this);
        }
    }

    @Override
    public void onCourseClick() {

    }

    @Override
    public void onOnlineClick() {
        // Opens the detail screen without extras, whichever course was clicked.
        Intent intent = new Intent(this, OnlineDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDropItemSelected(int position, int index) {
        Log.v("onDropItemSelect", index + "," + position);
        // Only index 2 acts: position 1 shows the choice list and hides the course list, position
        // 2 does the reverse, and any other position or index just logs.
        if (index==2){
            if (position==1) {
                choiceRecyclerview.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else if(position==2){
                recyclerView.setVisibility(View.VISIBLE);
                choiceRecyclerview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 页面点击事件
     */
    @OnClick({R.id.online_btn, R.id.more_tv})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.online_btn:
                // Back closes this screen.
                finish();
                break;
            case R.id.more_tv:
                showSideMenu();
                break;
        }
    }

    @Override
    public void showCourseList(String data) {
        // Expects a JSON object whose 'list' member holds the course array: fastjson reads the
        // outer object and JsonUtils turns that member into OnlineCourse objects.
        List<OnlineCourse> courses = JsonUtils.parseList(JSONObject.parseObject(data).getString("list"), OnlineCourse.class);
        onlineAdapter.setCourses(courses);
        // The empty-data placeholder is shown when the parsed list is empty and hidden otherwise.
        onlineNoneData.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 点击更多弹出的侧边栏
     */
    private void showSideMenu() {
        // The popup is built once and reused; later calls only show it again over the same content
        // view.
        if (popupWindow == null) {
            // Full-screen, focusable and closable by touching outside, with a 0.7 background alpha
            // and the popup animation style.
            popupWindow = new CustomPopupWindow.Builder()
                    .setContext(this)
                    .setContentView(R.layout.popup_side_menu)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .setAnimationStyle(R.style.popup_anim_style).setBackgroundAlpha(this, 0.7f)
                    .build();
            popupWindow.showAtLocation(R.layout.activity_online, Gravity.CENTER,0,0);
            // The popup_goods_noview view dismisses the popup; binding it once is enough because
            // the same popup is reused.
            popupWindow.setOnClickListener(R.id.popup_goods_noview, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismissPopup();
                }
            });

        } else {
            popupWindow.showAtLocation(R.layout.activity_online, Gravity.CENTER,0,0);
        }
        // Filled once, at the first opening after the criteria have come.
        if (criteria != null && ((RadioGroup) popupWindow.getItemView(R.id.FlowRadioGroup)).getChildCount() == 0) {
            fillSideMenu(criteria);
        }
    }

    /**
     * 填充侧边栏页面数据
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void fillSideMenu(Criteria criteria) {
        // Fills four radio groups in turn: places, terms, classes and class times.
        RadioGroup flowGroup = (RadioGroup) popupWindow.getItemView(R.id.FlowRadioGroup);
        // Three placeholder place buttons, the first one checked.
        for (int i = 0; i < 3; i++) {
            final RadioButton rb = new RadioButton(this);
            rb.setText("上海");

            //去除单选按钮前的圆点
            rb.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));

            rb.setBackground(getResources().getDrawable(R.drawable.slide_menu_raido_selector));

            rb.setTextColor(getResources().getColorStateList(R.color.online_radio_txt));

            rb.setTextSize(14);

            rb.setGravity(Gravity.CENTER);

            // Ids restart at 0 in every group, so they are unique only within one group; the term
            // listener relies on id 0 being the '不限' button.
            rb.setId(i);

            //设置默认选中项
            if (i == 0) {
                rb.setChecked(true);
            }

            //布局
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                    (int) DensityUtils.dp2px(64), (int) DensityUtils.dp2px(30));
            // Buttons are 64 by 30 dp with 6 dp left and 12 dp top margin.
            lp.setMargins((int) DensityUtils.dp2px(6), (int) DensityUtils.dp2px(12), 0, 0);

            //将布局参数设置给RadioButton
            flowGroup.addView(rb, lp);


        }


        terms = criteria.getTerms();
        int termSize = terms.size();
        if (termSize > 0) {
            final RadioGroup grade2Group = (RadioGroup) popupWindow.getItemView(R.id.RadioGroup_grade2);
            RadioGroup termGroup = (RadioGroup) popupWindow.getItemView(R.id.RadioGroup_grade);
            // Checked id 0 is '不限' and hides the second row; any term id from 1 to termSize shows
            // it and rebuilds it through addTermRadios.
            termGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId != 0) {
                        grade2Group.setVisibility(View.VISIBLE);
                        addTermRadios(checkedId, grade2Group);
                    }else{
                        grade2Group.setVisibility(View.GONE);
                    }
                }

            });
            // termSize + 1 buttons: '不限' at id 0, then term i - 1 at id i; 3 terms give ids 0 to
            // 3.
            for (int i = 0; i < termSize + 1; i++) {
                RadioButton rb = new RadioButton(this);
                if (i == 0) {
                    rb.setText("不限");
                } else {
                    rb.setText(terms.get(i - 1).getTerm_name());
                }

                //去除单选按钮前的圆点
                rb.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));

                rb.setBackground(getResources().getDrawable(R.drawable.slide_menu_raido_selector));

                rb.setTextColor(getResources().getColorStateList(R.color.online_radio_txt));

                rb.setTextSize(14);

                rb.setGravity(Gravity.CENTER);

                rb.setId(i);

                //设置默认选中项
                if (i == 0) {
                    rb.setChecked(true);
                }

                //布局
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                        (int) DensityUtils.dp2px(64), (int) DensityUtils.dp2px(30));
                // Only the first button has no left margin, so the row starts flush.
                if (i != 0){
                    lp.setMargins((int) DensityUtils.dp2px(6), 0, 0, 0);
                } else {
                    lp.setMargins(0,0, 0, 0);
                }


                //将布局参数设置给RadioButton
                termGroup.addView(rb, lp);


            }
        }

        terms = criteria.getTerms();
        int classSize = terms.size();
        // One button per term and no '不限' entry, so ids run from 0 to classSize - 1 and the first
        // term is checked.
        if (classSize > 0) {
            RadioGroup classGroup = (RadioGroup) popupWindow.getItemView(R.id.RadioGroup_class);
            for (int i = 0; i < classSize; i++) {
                RadioButton rb = new RadioButton(this);
                rb.setText(terms.get(i).getTerm_name());

                //去除单选按钮前的圆点
                rb.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));

                rb.setBackground(getResources().getDrawable(R.drawable.slide_menu_raido_selector));

                rb.setTextColor(getResources().getColorStateList(R.color.online_radio_txt));

                rb.setTextSize(14);

                rb.setGravity(Gravity.CENTER);

                rb.setId(i);

                //设置默认选中项
                if (i == 0) {
                    rb.setChecked(true);
                }

                //布局
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                        (int) DensityUtils.dp2px(64), (int) DensityUtils.dp2px(30));
                lp.setMargins((int) DensityUtils.dp2px(6), (int) DensityUtils.dp2px(12), 0, 0);

                //将布局参数设置给RadioButton
                classGroup.addView(rb, lp);


            }
        }

        classTimes = criteria.getClass_times();
        int timeSize = classTimes.size();
        // Built like the term row: '不限' at id 0, then class time i - 1 at id i.
        if (timeSize > 0) {
            RadioGroup timeGroup = (RadioGroup) popupWindow.getItemView(R.id.RadioGroup_time);
            for (int i = 0; i < timeSize + 1; i++) {
                RadioButton rb = new RadioButton(this);
                if (i == 0) {
                    rb.setText("不限");
                } else {
                    rb.setText(classTimes.get(i - 1).getClass_time_name());
                }

                //去除单选按钮前的圆点
                rb.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));

                rb.setBackground(getResources().getDrawable(R.drawable.slide_menu_raido_selector));

                rb.setTextColor(getResources().getColorStateList(R.color.online_radio_txt));

                rb.setTextSize(14);

                rb.setGravity(Gravity.CENTER);

                rb.setId(i);

                //设置默认选中项
                if (i == 0) {
                    rb.setChecked(true);
                }

                //布局
                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                        (int) DensityUtils.dp2px(64), (int) DensityUtils.dp2px(30));
                lp.setMargins((int) DensityUtils.dp2px(6), (int) DensityUtils.dp2px(12), 0, 0);

                //将布局参数设置给RadioButton
                timeGroup.addView(rb, lp);


            }
        }
    }

    /**
     * 填充侧边栏年级数据
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addTermRadios(int checkedId, RadioGroup grade2Group) {

        // Cleared first because this runs on every term change; without it each change would add
        // another set of buttons.
        grade2Group.removeAllViews();

        // Up to three buttons: "不限" then the first two terms, whichever term was checked.
        for (int j = 0; j < Math.min(3, terms.size() + 1); j++) {
            // With one term the bound is min(3, 2) = 2, so only '不限' and that term appear; with
            // five terms it is 3.
            final RadioButton rb = new RadioButton(this);
            if (j == 0) {
                rb.setText("不限");
            } else {
                rb.setText(terms.get(j - 1).getTerm_name());
            }

            //去除单选按钮前的圆点
            rb.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));

            // These buttons use online_selector, bold text and a 52 by 31 dp size, unlike the 64
            // by 30 dp buttons of the other groups.
            rb.setBackground(getResources().getDrawable(R.drawable.online_selector));

            rb.setTextColor(getResources().getColorStateList(R.color.online_radio_txt));

            rb.setTextSize(14);

            rb.setGravity(Gravity.CENTER);

            rb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            rb.setId(j);

            //设置默认选中项
            if (j == 0) {
                rb.setChecked(true);
            }

            //布局
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                    (int) DensityUtils.dp2px(52), (int) DensityUtils.dp2px(31));
            // The first button is inset 16 dp from the left, the others sit 10 dp after their
            // neighbour.
            if (j != 0) {
                lp.setMargins((int) DensityUtils.dp2px(10), 0, 0, 0);
            } else {
                lp.setMargins((int) DensityUtils.dp2px(16), 0, 0, 0);
            }

            //将布局参数设置给RadioButton
            grade2Group.addView(rb, lp);

        }

    }
}
