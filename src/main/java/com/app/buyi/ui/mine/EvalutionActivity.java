/*
 * Lets the user rate the players of one activity by dragging each player from a horizontal list
 * onto one of three category pages, then submits those ratings with an overall impression. The
 * play id comes from the start intent, and the presenter delivers the players to the list adapter
 * through onPlayer. A long press starts a system drag that carries a DragState. DragManager
 * reports the drop, which puts the player's avatar on the page named by actionFlag, removes the
 * player from the list and records the player in actionMap under that page's label. Tapping a
 * page's avatar returns its player to the list.
 */
package com.app.buyi.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.base.BaseMvpActivity;
import com.app.buyi.base.adapter.OnItemLongClickListener;
import com.app.buyi.databinding.ActivityEvalutionBinding;
import com.app.buyi.databinding.ItemEvalutionTypeBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.Evalution;
import com.app.buyi.model.response.PlayerBean;
import com.app.buyi.presenter.EvalutionPresenter;
import com.app.buyi.ui.mine.drag.DragListener;
import com.app.buyi.ui.mine.drag.DragManager;
import com.app.buyi.ui.mine.drag.DragShadowBuilder;
import com.app.buyi.ui.mine.drag.DragState;
import com.app.buyi.utils.DeviceUtil;
import com.app.buyi.utils.DrawViewUilt;
import com.app.buyi.utils.ToastUtils;
import com.app.buyi.view.EvalutionView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EvalutionActivity extends BaseMvpActivity<ActivityEvalutionBinding, EvalutionView, EvalutionPresenter> implements EvalutionView,View.OnClickListener {

    /**
     * Intent extra key for the play id; startIntent writes it and setupViews reads it.
     */
    private final static String KEY_DATA = "key_data";
    private EvalutionPlayerAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    DragManager dragManager;
    /**
     * The three category pages in page order. PageAdapter shows these same bindings, so pages are
     * built once and never re-inflated.
     */
    private List<ItemEvalutionTypeBinding> pagerViews;
    /**
     * Last touch position inside the RecyclerView, refreshed on every intercepted touch so the
     * drag shadow can be anchored where the finger pressed.
     */
    private final PointF dragTouchPoint = new PointF();
    /**
     * Maps each category label to its page binding, so a drop or a tap can find which avatar views
     * to update.
     */
    private HashMap<String,ItemEvalutionTypeBinding> headImgView = new HashMap<>();
    /**
     * Maps a label to the player now assigned to that page. A label missing from the map means an
     * empty page, and a put replaces any earlier player, so each label holds at most one.
     */
    public HashMap<String,DragState> actionMap = new HashMap<>();
    /**
     * Label of the page currently shown. It starts as page 0's label and changes only in
     * onPageSelected; it must always be a key of headImgView or the drop handler cannot find its
     * views.
     */
    public String actionFlag = "TA非常有趣";
    /**
     * Play id from the intent, used both to load players and to submit ratings.
     */
    private String playId = "";
    public static void startIntent(Context context,String playId) {
        Intent intent = new Intent(context, EvalutionActivity.class);
        intent.putExtra(KEY_DATA,playId);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public EvalutionPresenter createPresenter() {
        return new EvalutionPresenter();
    }

    /**
     * Left empty. The bar is set up at the end of onCreate instead, with the toolbar as its title
     * bar.
     */
    @Override
    protected void initImmersionBar() {

    }

    @Override
    public boolean isTitle() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalution);
        bindingView.myTools.setNavigationIcon(R.mipmap.arrow_left_white);
        bindingView.myTools.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupViews();
        ImmersionBar.with(this)
                .titleBar(bindingView.myTools,false)
                .transparentBar()
                .init();
    }

    private void setupViews() {
        // onPlayer writes into mAdapter, which is assigned further down in this method, so the
        // players requested here must arrive after setupViews returns.
        playId = getIntent().getStringExtra(KEY_DATA);
        presenter.getPlayer(playId);
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.submit, ContextCompat.getColor(mActivity, R.color.color_yellow), ContextCompat.getColor(mActivity, R.color.color_333333), DeviceUtil.dipToPx(30));
        bindingView.submit.setOnClickListener(this);
        // Page 0 is shown first, so its indicator starts selected; later changes go through
        // setIndicator.
        bindingView.indicator0.setSelected(true);
        pagerViews = new ArrayList<>();
        // Builds exactly three pages. Index 0, 1 and 2 each get their own mask color and label,
        // and that label is also the key used in headImgView, actionMap and actionFlag.
        for(int i = 0;i<3;i++){
            final ItemEvalutionTypeBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.item_evalution_type, null, false);
            if(i == 0){
                itemBinding.maskView.setMaskColor(Color.parseColor("#CCeb5e6f"));
                itemBinding.tip.setText("TA非常有趣");
                headImgView.put("TA非常有趣",itemBinding);
            }else if(i == 1){
                itemBinding.maskView.setMaskColor(Color.parseColor("#CC3434d9"));
                itemBinding.tip.setText("对TA有点喜欢");
                headImgView.put("对TA有点喜欢",itemBinding);
            }else{
                itemBinding.maskView.setMaskColor(Color.parseColor("#CC575757"));
                itemBinding.tip.setText("不想再见到TA");
                headImgView.put("不想再见到TA",itemBinding);
            }
            // Copied into a final local so the anonymous listener can capture the page index.
            final int finalI = i;
            itemBinding.header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the page index back to its label, the same mapping used in the loop
                    // above and in onPageSelected.
                    String key="TA非常有趣";
                    if(finalI == 0){
                        key = "TA非常有趣";
                    }else if(finalI == 1){
                        key = "对TA有点喜欢";
                    }else if(finalI == 2){
                        key = "不想再见到TA";
                    }
                    // Tapping an empty page does nothing. Otherwise the assigned player is
                    // appended to the end of the list, both avatar views go back to the default
                    // image, and the assignment is removed from actionMap.
                    if(actionMap.containsKey(key)) {
                        DragState dragState = actionMap.get(key);
                        mAdapter.add(dragState.getData());
                        mAdapter.notifyDataSetChanged();
                        GlideApp.with(mActivity)
                                .load(R.mipmap.test_header)
                                .centerCrop()
                                .placeholder(R.mipmap.test_header)
                                .error(R.mipmap.test_header)
                                .into(itemBinding.header);
                        GlideApp.with(mActivity)
                                .load(R.mipmap.test_header)
                                .centerCrop()
                                .placeholder(R.mipmap.test_header)
                                .error(R.mipmap.test_header)
                                .into(itemBinding.headerBig);
                        actionMap.remove(key);
                    }
                }
            });
            pagerViews.add(itemBinding);
        }
        bindingView.viewPager.setAdapter(new PageAdapter(pagerViews));
        bindingView.recyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL, false));
        bindingView.recyclerView.setAdapter(mAdapter = new EvalutionPlayerAdapter());
        // A long press on a list row starts dragging that row's player.
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener<PlayerBean>() {
            @Override
            public void onLongClick(PlayerBean playerBean, RecyclerView.ViewHolder vh, int position) {
                onStartDrag(vh.itemView,playerBean,position);
            }
        });
        // Called when a drop completes. The player goes to whichever page is visible at drop time,
        // read from actionFlag.
        dragManager = new DragManager(bindingView.recyclerView, new DragListener() {
            @Override
            public void onDragEnd(DragState dragState) {
                GlideApp.with(mActivity)
                        .load(ApiManage.getUrl()+dragState.getData().HeadPortrait)
                        .centerCrop()
                        .placeholder(R.mipmap.test_header)
                        .error(R.mipmap.test_header)
                        .into(headImgView.get(actionFlag).header);
                GlideApp.with(mActivity)
                        .load(ApiManage.getUrl()+dragState.getData().HeadPortrait)
                        .centerCrop()
                        .placeholder(R.mipmap.test_header)
                        .error(R.mipmap.test_header)
                        .into(headImgView.get(actionFlag).headerBig);
                // Removes the dragged row by the position captured when the drag began. If the
                // page already held a player, that player is appended to the list before the new
                // one replaces it in actionMap, so no player is lost. For example, if page 0 holds
                // A and B is dropped there, B leaves the list, A returns at the end, and page 0's
                // label now maps to B.
                mAdapter.remove(dragState.getPosition());
                if(actionMap.containsKey(actionFlag)){
                    DragState oldDrag = actionMap.get(actionFlag);
                    mAdapter.add(oldDrag.getData());
                }
                actionMap.put(actionFlag,dragState);
            }
        });
        // DragManager receives the RecyclerView's drag events and calls onDragEnd above.
        bindingView.recyclerView.setOnDragListener(dragManager);
        // Only records touch coordinates and returns false, so row clicks and scrolling still
        // reach the list. onStartDrag reads the saved point when a long press begins a drag.
        bindingView.recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                dragTouchPoint.set(e.getX(),e.getY());
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        bindingView.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 or 1 maps to the third label, which holds because
                // there are exactly three pages.
                if(position == 0){
                    actionFlag="TA非常有趣";
                }else if(position == 1){
                    actionFlag="对TA有点喜欢";
                }else{
                    actionFlag="不想再见到TA";
                }
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Submitting requires an impression choice; without one, only a toast is shown.
        if(v == bindingView.submit){
            if(bindingView.impression.getCheckedRadioButtonId() == View.NO_ID){
                ToastUtils.showToast("请先选择您对此次活动的印象");
            }else {
                // Creates one Evalution per assigned page, with the page label as the rating.
                // Empty pages add nothing, so the list is empty if nothing was dragged. Entries
                // follow HashMap iteration order, not page order.
                List<Evalution> evalutions = new ArrayList<>();
                Iterator<Map.Entry<String, DragState>> iterator = actionMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Evalution evalution = new Evalution();
                    Map.Entry<String, DragState> entry = iterator.next();
                    PlayerBean playerBean = entry.getValue().getData();
                    evalution.playId = String.valueOf(playerBean.PlayID);
                    evalution.userId = String.valueOf(playerBean.UserID);
                    evalution.evaluate = entry.getKey();
                    evalutions.add(evalution);
                }
                // Any checked button other than impression_2 keeps this default impression text.
                String impression = "开心";
                if(bindingView.impression.getCheckedRadioButtonId() == R.id.impression_2){
                    impression = "不开心";
                }
                presenter.submit(String.valueOf(playId),impression,evalutions);
            }
        }
    }
    /**
     * Wraps the player and its list position in a DragState, passed as the drag's local state;
     * DragManager later hands it to onDragEnd. The shadow's touch point is the saved touch
     * position minus the row's offset in the RecyclerView, so the shadow stays under the finger.
     * For example, a touch at (150, 40) on a row at x=100, y=0 gives a touch point of (50, 40).
     */
    public void onStartDrag(View view,PlayerBean data,int positon){



        DragState dragState = new DragState(data,positon);
        DragShadowBuilder dragShadowBuilder = new DragShadowBuilder(view, new Point(
                (int)(dragTouchPoint.x-view.getX()),(int)(dragTouchPoint.y-view.getY())));
        Point outShadowSize = new Point();
        Point outShadowTouchPoint = new Point();
        dragShadowBuilder.onProvideShadowMetrics(outShadowSize,outShadowTouchPoint);
        view.startDrag(null,
                dragShadowBuilder,
                dragState,
                0);

    }

    /**
     * Shows the returned message, then closes the screen.
     */
    @Override
    public void onSubmitSuccess(String str) {
        ToastUtils.showToast(str);
        finish();
    }

    /**
     * Appends the loaded players without clearing existing rows.
     */
    @Override
    public void onPlayer(List<PlayerBean> data) {
        mAdapter.addAll(data);
    }

    /**
     * Pager over the prebuilt page bindings. instantiateItem attaches the stored root view and
     * returns it as the page key, which isViewFromObject compares by identity. destroyItem only
     * detaches the view, so the same view can be added again later.
     */
    private class PageAdapter extends PagerAdapter {
        private List<ItemEvalutionTypeBinding> mViews;

        public PageAdapter(List<ItemEvalutionTypeBinding> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews.get(position).getRoot());
            return mViews.get(position).getRoot();
        }
    }

    /**
     * Looks up the indicator by an id name built from the position (position 2 gives indicator_2),
     * then selects only that one of the three. A position with no matching id yields a null view,
     * which clears all three.
     */
    public void setIndicator(int postion){
        ImageView view = findViewById(getResources().getIdentifier("indicator_"+postion,"id",getPackageName()));
        bindingView.indicator0.setSelected(view==bindingView.indicator0);
        bindingView.indicator1.setSelected(view==bindingView.indicator1);
        bindingView.indicator2.setSelected(view==bindingView.indicator2);
    }
}
