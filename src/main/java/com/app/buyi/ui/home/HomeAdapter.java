/*
 * Shows a list of introduction images loaded from ApiManage.getImgeUrl() plus each ImgPath. The
 * first item takes the height given by the caller and is stretched with FIT_XY. Every later item
 * is 400dp tall and uses FIT_CENTER.
 */
package com.app.buyi.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.base.adapter.BaseRecyclerViewAdapter;
import com.app.buyi.base.adapter.BaseRecyclerViewHolder;
import com.app.buyi.databinding.ItemHomeIntroductionBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.ResponseIntroduction;
import com.app.buyi.utils.DeviceUtil;

public class HomeAdapter extends BaseRecyclerViewAdapter<ResponseIntroduction, ItemHomeIntroductionBinding> {

    /**
     * Height in pixels, applied only to the item at position 0.
     */
    private int height;

    public HomeAdapter(int height) {
        this.height = height;
    }

    @Override
    public BaseRecyclerViewHolder<ResponseIntroduction, ItemHomeIntroductionBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_home_introduction, height);
    }

    /**
     * The class is static, so it cannot read the adapter's fields; the height is passed in through
     * the constructor instead.
     */
    private static class ViewHolder extends BaseRecyclerViewHolder<ResponseIntroduction, ItemHomeIntroductionBinding> {

        private int height;

        public ViewHolder(ViewGroup viewGroup, int layoutId, int height) {
            super(viewGroup, layoutId);
            this.height = height;
        }

        @Override
        public void onBindViewHolder(ResponseIntroduction object, int position) {
            // Both branches reset the height and the scale type, because a holder recycled from
            // position 0 would otherwise keep the first item's settings.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) binding.root.getLayoutParams();
            if (position == 0) {
                layoutParams.height = height;
                binding.image.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // dipToPx gives a float, which the cast truncates to whole pixels.
                layoutParams.height = (int) DeviceUtil.dipToPx(400f);
                binding.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            binding.root.setLayoutParams(layoutParams);
            GlideApp.with(context)
                    .load(ApiManage.getImgeUrl() + object.ImgPath)
                    .into(binding.image);
        }
    }
}
