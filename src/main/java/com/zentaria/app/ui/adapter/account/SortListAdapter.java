/*
 * Backs a ListView of car brands ordered by a sort word and shows a section header above the first
 * brand of each initial. getView asks getSectionForPosition for a row's initial character and
 * getPositionForSection for the first row with that initial. The header shows only when the two
 * positions match. The list is held by reference and replaced through setBrands.
 */
package com.zentaria.app.ui.adapter.account;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentaria.app.R;
import com.zentaria.app.entity.CarBrand;

import java.util.List;

public class  SortListAdapter extends BaseAdapter implements SectionIndexer {

    private List<CarBrand> brands;
    /**
     * Only a working variable for the row that getView is binding at the moment.
     */
    private ViewHolder holder = null;
    private Context context ;

    public SortListAdapter(Context context, List<CarBrand> list) {
        this.context = context;
        this.brands = list;
    }

    public void setBrands(List<CarBrand> list) {
        this.brands = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return brands == null?0:brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and tagged with its ViewHolder; a recycled row reuses the one in
        // its tag.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.activity_allbrand_item,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        //获取首字的assii值
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)){
            holder.tvSection.setVisibility(View.VISIBLE);
            holder.tvSection.setText(brands.get(position).getSortWord());
        }else{
            holder.tvSection.setVisibility(View.GONE);
        }
        holder.tvName.setText(brands.get(position).getBrand());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char 的assii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Example: sort words A, A, B give sections 65, 65, 66; getPositionForSection(66) returns
        // 2, so only rows 0 and 2 show a header.
        return brands.get(position).getSortWord().charAt(0);
    }

    /**
     * 根据分类的首字母Char的int ASCill码，获取它第一次出现的List位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans every brand on each call and returns -1 when no sort word starts with that
        // character.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = brands.get(i).getSortWord();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 提取英文的首字母
     */
    private String firstLetter(String str){
        // Example: " apple" trims to "apple" and gives "A"; "9x" gives "#" because 9 is outside A
        // to Z.
        String c = str.trim().substring(0,1).toUpperCase();
        if (c.matches("[A-Z]")){
            return c;
        }
        return "#";
    }

    static class ViewHolder {
        @Bind(R.id.tvSection) TextView tvSection;
        @Bind(R.id.tvName) TextView tvName;
        ViewHolder(View view) {
            // ButterKnife.bind fills tvSection and tvName through the matching ViewBinder.
            ButterKnife.bind(this, view);
        }
    }

}
