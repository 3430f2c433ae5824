/*
 * Binds Bean rows, showing a round head image and the real name, for a pull-to-refresh list whose
 * rows fall into groups by groupName. isItemHeader and getGroupName read the same mList given to
 * the constructor to tell where a group starts and which label it has, so rows with equal group
 * names must sit next to each other.
 */
package com.mivitra.hsjz.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.always.library.pullrecyclerview.BaseRecyclerAdapter;
import com.always.library.pullrecyclerview.BaseViewHolder;
import com.mivitra.hsjz.R;
import com.mivitra.hsjz.bean.Bean;
import com.mivitra.hsjz.utils.TheUtils;

import java.util.List;

public class RecyclerViewAdapter extends BaseRecyclerAdapter<Bean> {

    private List<Bean> mList;
    private Context mContext;

    public RecyclerViewAdapter(Context context, int layoutId, List<Bean> mList) {
        super(context, layoutId, mList);
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    protected void convert_item(BaseViewHolder holder, Bean item, int position) {
        ImageView view = holder.getView().findViewById(R.id.iv_head);
        TheUtils.loadCircleCrop(mContext, item.getHeadimageurl(), view, R.mipmap.default_head);
        holder.setText(R.id.tv_name, item.getRealname());
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    /**
     * 判断item是否是header
     *
     * @param position
     * @return
     */
    public boolean isItemHeader(int position) {
        // Position 0 always starts a group; a later row starts one only when its name differs from
        // the row before it, e.g. names A, A, B give headers at positions 0 and 2.
        if (position == 0) {
            return true;
        } else {
            //和自己前面的一个元素，看看是否相同
            return !mList.get(position - 1).getGroupName().equals(mList.get(position).getGroupName());
        }
    }

    /**
     * 根据位置获取字母
     * @param position
     * @return
     */
    public String getGroupName(int position){
        return  mList.get(position).getGroupName();
    }
}
