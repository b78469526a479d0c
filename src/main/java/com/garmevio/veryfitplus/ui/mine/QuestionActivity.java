/*
 * Lists help questions in a RecyclerView. initData builds the adapter over the questions field,
 * then asks AngleFitSdk for the list and swaps it in on success. Each row's click reads that same
 * field by position, so the field and the adapter's data must stay the same list.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmevio.odmframework.callback.AngleFitCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.bean.QuestionBean;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.MultiItemTypeAdapterForRV;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.ui.view.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Help: the questions from the server in the phone's language. A row opens its page in
 * QuestionHtmlActivity (extra "Strage_url" = the question id); the title's right text opens
 * HelpAndFeedBackActivity.
 */
public class QuestionActivity extends BaseActivity {

    /**
     * Starts empty, so the list shows no rows until the server answers. On success the list is
     * replaced, not filled.
     */
    private List<QuestionBean> questions = new ArrayList<>();
    private CommonRecyclerViewAdapter<QuestionBean> adapter;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows only the question's title, in item_question's question view.
        adapter = new CommonRecyclerViewAdapter<QuestionBean>(this, R.layout.item_question, questions) {
            @Override
            protected void convert(CommonRecyclerViewHolder holder, QuestionBean question, int position) {
                holder.setText(R.id.question, question.title);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(QuestionActivity.this, QuestionHtmlActivity.class);
                // The row's position indexes the questions field, which is why success below sets
                // the field as well as the adapter data.
                intent.putExtra("Strage_url", questions.get(position).id);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        // The language code of the default Locale, such as "en", is sent with the request.
        AngleFitSdk.getInstance().getQuestion(Locale.getDefault().getLanguage(), new AngleFitCallback<List<QuestionBean>>() {
            @Override
            public void success(List<QuestionBean> result) {
                // If only the adapter were updated, clicks would still index the old empty list
                // while rows were shown.
                questions = result;
                adapter.setmDatas(questions);
            }

            @Override
            public void error(AGException e) {
                // On failure the list stays as it was (empty on first load) and a network message
                // is shown.
                toastMsg(R.string.network_unavailable);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        TitleView title = (TitleView) findViewById(R.id.title);
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right text leads to the feedback screen rather than to a question page.
        title.setmRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HelpAndFeedBackActivity.class);
            }
        });
    }
}
