package com.app.buyi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.buyi.model.response.ResponseLogin;
import com.app.buyi.model.response.UserInfo;
import com.app.buyi.utils.CacheUtils;
import com.app.buyi.utils.CustomDialogAdapter;
import com.app.buyi.widget.recycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the lists and the stored login rest on (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class ListAndCacheRulesTest {

    @Test
    public void rowsReportTheirPositionInTheAdapterBehindXRecyclerViewsHeaders() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XRecyclerView list = new XRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addHeaderView(new TextView(activity));
        CustomDialogAdapter adapter = new CustomDialogAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.addAll(new ArrayList<>(Arrays.asList("a", "b", "c")));
        List<String> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((item, position) -> clicked.add(item + position));

        adapter.remove(0);
        layout(list);
        rowShowing(list, "c").performClick();
        assertEquals(Arrays.asList("c1"), clicked);

        // The data position is shifted past the refresh header and the added header view.
        List<Integer> changed = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed.add(positionStart);
            }
        });
        list.notifyItemChanged(1);
        assertEquals(Arrays.asList(3), changed);
    }

    @Test
    public void storedLoginSurvivesMemoryAndIsGoneAfterDelete() {
        Robolectric.buildActivity(Activity.class).setup();
        ResponseLogin login = new ResponseLogin();
        login.Token = "t-1";
        login.userInfo = new UserInfo();
        login.userInfo.NickName = "小明";
        assertTrue(CacheUtils.cacheLoginInfoData(login));

        ResponseLogin read = CacheUtils.getLoginInfoData();
        assertEquals("t-1", read.Token);
        assertEquals("小明", read.userInfo.NickName);
        CacheUtils.deleteLoginInfoData();
        assertNull(CacheUtils.getLoginInfoData());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
