/*
 * Shows a language picker: a list of languages grouped under a "常用" header and under A–Z
 * pinyin-initial headers, with a side bar that jumps to a group. onCreate binds the views, then
 * getDatas prepares the list, shows the loading state and reads the language list from the disk
 * cache. If nothing is cached and the network is up, it fetches the list instead. Both paths end
 * in bindLocalDatas, which builds the grouped, sorted entries, drops languages without an images
 * code when needed, and switches the loading layout to content. The adapter field is shared with
 * the side-bar listener, which reads group start positions from it.
 */
package com.galrobex.yasmart.view.activity_language_choice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.galrobex.yasmart.R;
import com.galrobex.yasmart.entity.activity_language_choice.AZItemEntity;
import com.galrobex.yasmart.entity.activity_language_choice.LanguageList;
import com.galrobex.yasmart.tools.adapter.ItemAdapter;
import com.galrobex.yasmart.tools.cache.ACache;
import com.galrobex.yasmart.tools.http.OkHttp3Utils;
import com.galrobex.yasmart.tools.net.NetDetector;
import com.galrobex.yasmart.tools.string.LettersComparator;
import com.galrobex.yasmart.view.base.YouMengSessionActivity;
import com.galrobex.yasmart.widget.layout.LoadingLayout;
import com.galrobex.yasmart.widget.view.AZSideBarView;
import com.galrobex.yasmart.widget.view.AZTitleDecoration;
import com.garbemex.common.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/*****************************************************
 *
 * LanguageChoiceActivity 语种选择
 *
 ****************************************************/
public class LanguageChoiceActivity extends YouMengSessionActivity {

    // 返回
    @BindView(R.id.return_icon)
    ImageView returnIcon;

    // 语种列表
    @BindView(R.id.language_recycle_view)
    RecyclerView languageRecycleView;

    // A - Z
    @BindView(R.id.bar_list)
    AZSideBarView azSideBarView;


    // 语种对象
    private LanguageList languageList;

    // 判断接入
    public static final String PAGE_FLAG = "page_flag";

    /**
     * Switches between the loading, error, data-error and content states; every path through
     * getDatas and requestDatas ends by calling one of them.
     */
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_choice);
        ButterKnife.bind(this);

        // Tints the status bar with the title-bar color; the final argument 0 is the alpha passed
        // to StatusBarUtil.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.fast_fragment_titlebar_bg), 0);

        returnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon closes the picker without setting any result.
                finish();
            }
        });

        getDatas();
    }

    /**
     * 初始化语种数据
     */
    private void getDatas(){
        // The layout manager, title decoration and side-bar listener are set before any adapter
        // exists, so cached data can be bound immediately below.
        initViews();
        loadLayout.showLoading();
        // Reads the list stored by requestDatas under the same key; null means nothing usable is
        // cached and a request is needed.
        languageList = (LanguageList) ACache.get(this).getAsObject("language_list_key");
        if (languageList == null){
            if (NetDetector.isNetworkConnected(this)){
                requestDatas();
            }else {
                // With no cache and no network, shows the error state with a retry that rechecks
                // connectivity on each tap, so taps while still offline just show the error again.
                loadLayout.showError();
                loadLayout.setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetDetector.isNetworkConnected(LanguageChoiceActivity.this)){
                            loadLayout.showLoading();
                            requestDatas();
                        }else {
                            loadLayout.showError();
                        }
                    }
                });
            }
        }else {
            bindLocalDatas(languageList.getLangListData());
        }
    }

    /**
     * 请求网络数据
     */
    private void requestDatas(){
        // Posts with no parameters and parses the response into LanguageList; results arrive on
        // the listener below.
        OkHttp3Utils.getInstance().post("https://www.translator.example/cipol/translate_api/tool/get_lang_list",
                null,LanguageList.class,this,new OkHttp3Utils.DataCallbackListener<LanguageList>(){

            @Override
            public void dataCallbackSuccess(LanguageList langList) {
                // Only a response with code 200 and a non-null language list is cached and shown;
                // any other successful payload is handled as a failed request below.
                if (langList != null && 200 == langList.getCode() && langList.getLangListData() != null ){
                    // Stores the whole response for 15*24*60*60 = 1,296,000 seconds, fifteen days,
                    // so later openings bind from the cache without a request.
                    ACache.get(LanguageChoiceActivity.this).put("language_list_key",langList,15*24*60*60);
                    bindLocalDatas(langList.getLangListData());
                }else {
                    dataCallbackError(null);
                }
            }

            @Override
            public void dataCallbackError(String errNo) {
                // A failed request shows the data-error state; its retry makes the same
                // connectivity check as the offline path before calling requestDatas again.
                loadLayout.showDataError();
                loadLayout.setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetDetector.isNetworkConnected(LanguageChoiceActivity.this)) {
                            loadLayout.showLoading();
                            requestDatas();
                        }else {
                            loadLayout.showError();
                        }
                    }
                });
            }
        });
    }

    /**
     * Set by bindLocalDatas; the side-bar listener reads group start positions from it.
     */
    private ItemAdapter mAdapter;
    /**
     * 绑定语种数据
     */
    private void bindLocalDatas(List<LanguageList.LangListDataBean> data){
        // Letter groups are built and sorted first, and the common group is inserted at index 0
        // afterwards so the comparator cannot move it. An entry flagged common therefore appears
        // twice, once under "常用" and once under its letter.
        List<AZItemEntity<LanguageList.LangListDataBean>> itemData = fillData(data);
        Collections.sort(itemData, new LettersComparator());

        itemData.addAll(0,getCommonLanguage(data));

        // 对于拍照翻译只能显示有图片翻译的语种
        Intent intent = getIntent();
        // The photo-translation caller passes this flag value; other callers, or no flag at all,
        // keep every language.
        if (intent != null && intent.getStringExtra(PAGE_FLAG) != null  && "PhotographTranslateActivity03_14".equals(intent.getStringExtra(PAGE_FLAG))){
            // Removal goes through the iterator so the list can shrink during the loop without a
            // ConcurrentModificationException. It runs after the common group is added, so both
            // copies of a language with an empty images code are dropped.
            Iterator<AZItemEntity<LanguageList.LangListDataBean>> it =  itemData.iterator();
            while(it.hasNext()){
                if("".equals(it.next().getValue().getImages_code())){
                    it.remove();
                }
            }
        }

        mAdapter = new ItemAdapter(itemData,this);
        languageRecycleView.setAdapter(mAdapter);

        loadLayout.showContent();
    }

    /**
     * 获取常用语种
     * @param sourceList
     * @return
     */
    private List<AZItemEntity<LanguageList.LangListDataBean>> getCommonLanguage(List<LanguageList.LangListDataBean> sourceList){
        // Keeps source order and includes only items whose is_common is exactly "1"; any other
        // value, including null, is skipped.
        List<AZItemEntity<LanguageList.LangListDataBean>> data = new ArrayList<>();
        for (LanguageList.LangListDataBean item : sourceList) {
            if ("1".equals(item.getIs_common())){
                AZItemEntity<LanguageList.LangListDataBean> az = new AZItemEntity<>();
                az.setValue(item);
                az.setSortLetters("常用");
                data.add(az);
            }
        }

        return data;
    }

    /**
     * 按name拼音首字母设置分类
     *
     * @param date 语种数据
     * @return  List<AZItemEntity<LanguageList.LangListDataBean>>
     */
    private List<AZItemEntity<LanguageList.LangListDataBean>> fillData(List<LanguageList.LangListDataBean> date) {
        // Produces one entry per input item, in input order; sorting happens later in
        // bindLocalDatas.
        List<AZItemEntity<LanguageList.LangListDataBean>> mSortList = new ArrayList<>();
        for (LanguageList.LangListDataBean item : date) {
            AZItemEntity<LanguageList.LangListDataBean> az = new AZItemEntity<>();
            az.setValue(item);
            String Pingyin = PinyinUtils.getPingYin(item.getName());
            // Takes the first pinyin character and upper-cases it, so each name's pinyin must be
            // non-empty or substring throws. For example, pinyin "fayu" yields "F".
            String firstStr = Pingyin.substring(0,1).toUpperCase();
            // 非字母开头的归类到常用
            if (firstStr.matches("[A-Z]")){
                az.setSortLetters(firstStr.toUpperCase());
            }else {
                az.setSortLetters("常用");
            }
            mSortList.add(az);
        }
        return mSortList;
    }

    /**
     *  初始化
     */
    private void initViews() {
        languageRecycleView.setLayoutManager(new LinearLayoutManager(this));
        languageRecycleView.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(this)));
        // 设置A__Z监听
        azSideBarView.setOnLetterChangeListener(new AZSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // 该字母首次出现的位置
                int postion = mAdapter.getSortLettersFirstPosition(letter);
                if (postion != -1) {
                    // scrollToPositionWithOffset with offset 0 pins the group's first item to the
                    // top edge, while plain scrollToPosition only makes it visible.
                    if (languageRecycleView.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) languageRecycleView.getLayoutManager()).scrollToPositionWithOffset(postion,0);
                    } else {
                        languageRecycleView.getLayoutManager().scrollToPosition(postion);
                    }
                }
                // The "常用" letter always scrolls to the very top, because that group, when
                // present, starts at index 0.
                if (letter.equals("常用")) {
                    if (languageRecycleView.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) languageRecycleView.getLayoutManager()).scrollToPositionWithOffset(0,0);
                    } else {
                        languageRecycleView.getLayoutManager().scrollToPosition(0);
                    }
                }
            }
        });
    }
}
