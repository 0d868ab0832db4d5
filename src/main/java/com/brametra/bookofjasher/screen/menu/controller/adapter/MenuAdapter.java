/*
 * Lists four screen titles in the side menu; a tap on a row's text passes its adapter position to
 * the hosting MainAtv, which picks the screen.
 */
package com.brametra.bookofjasher.screen.menu.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brametra.bookofjasher.R;
import com.brametra.bookofjasher.screen.home.presenter.atv.MainAtv;

/**
 * Rows of the side menu; the row position is the screen index MainAtv.onMenuSelected takes.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ItemHolder> {

    /**
     * The order must match the switch in MainAtv.onMenuSelected: index 1 opens the Jasher screen,
     * 2 Bookmark, 3 Books, and anything else Home.
     */
    private static final int[] MENU_TITLES = {
            R.string.home_menu_home,
            R.string.home_menu_jasher,
            R.string.bookmark,
            R.string.books
    };

    /**
     * Cast to MainAtv on click, so it must be that activity.
     */
    private Context mContext;

    public MenuAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.it_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.mTvMenu.setText(MENU_TITLES[position]);
    }

    @Override
    public int getItemCount() {
        return MENU_TITLES.length;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.it_menu_tv)
        TextView mTvMenu;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * getAdapterPosition is -1 while the row has no position, which onMenuSelected turns into
         * Home.
         */
        @OnClick(R.id.it_menu_tv)
        void onClick() {
            ((MainAtv) mContext).onMenuSelected(getAdapterPosition());
        }
    }
}
