/*
 * Lets the user pick a country and then a region for their location. initData reads a
 * country-to-regions table from the LocList.xml asset and lists the countries. A tap remembers the
 * row and opens CityActivity with that country's regions. onActivityResult receives the chosen
 * name, stores "country region" under LOCATION_DETAIL_KEY, shows it, and redraws the list so the
 * remembered row gets the selected label.
 */
package com.garmevio.veryfitplus.ui.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garmevio.veryfitplus.R;
import com.garmevio.veryfitplus.common.BaseActivity;
import com.garmevio.veryfitplus.recyclerview.CommonRecyclerViewAdapter;
import com.garmevio.veryfitplus.recyclerview.DividerLine;
import com.garmevio.veryfitplus.recyclerview.MultiItemTypeAdapterForRV;
import com.garmevio.veryfitplus.recyclerview.base.CommonRecyclerViewHolder;
import com.garmevio.veryfitplus.ui.view.TitleView;
import com.vallelia.library.utils.SPUtils;
import com.solmeza.multi.util.DebugLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * @Describe   国家和城市地区设置
 */
public class SetAreaActivity extends BaseActivity  {

    @Bind(R.id.title)
    TitleView mTitle;
    @Bind(R.id.area)
    TextView mArea;
    @Bind(R.id.recyclerViewId)
    RecyclerView mRecyclerView;
    /**
     * Maps each country name to its region names, in file order; the keys are copied into
     * countryList so list positions index this map.
     */
    Map<String,List<String>> map;
    ArrayList<String> countryList = new ArrayList();
    /**
     * Region name from the last OK result; while it is empty, every row stays unmarked.
     */
    private String tempCountry="";
    private CommonRecyclerViewAdapter<String> adapter;
    /**
     * Position of the last tapped row; the initial -1 matches no row until the first tap.
     */
    private int seletedItem=-1;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_setarea;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        mArea.setText(SPUtils.get("LOCATION_DETAIL_KEY","").toString());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerLine divider=new DividerLine(mActivity, 1,15,0);
        divider.setColor(getResources().getColor(R.color.divider_color));
        divider.setSize(1);

        mRecyclerView.addItemDecoration(divider);
        // If reading the asset fails, getCountry returns whatever it parsed before the failure,
        // possibly an empty map and therefore an empty list.
        map = getCountry();

        DebugLog.i("country.size:"+map.keySet().size());
        countryList.addAll(map.keySet());
        adapter=new CommonRecyclerViewAdapter<String>(mActivity, R.layout.item_country,countryList) {

            @Override
            protected void convert(CommonRecyclerViewHolder holder, String country, final int position) {
                DebugLog.i("country:" + country);
                holder.setText(R.id.country, country);
                holder.setText(R.id.select,"");
                // A row gets the selected label only when it is the tapped row and a region has
                // come back. The label is cleared first because holders are reused for other rows.
                if (position == seletedItem&&!TextUtils.isEmpty(tempCountry)) {
                    holder.setText(R.id.select,getResources().getString(R.string.aleady_select));
                }

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapterForRV.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                seletedItem=position;
                Intent intent=new Intent(SetAreaActivity.this, CityActivity.class);
                // The cast holds because getCountry stores each region list as an ArrayList.
                intent.putStringArrayListExtra("citys",(ArrayList<String>)map.get(countryList.get(seletedItem)));
                // Request code 0 is not checked in onActivityResult, so any OK result is treated
                // as a region choice.
                startActivityForResult(intent,0);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void initListener() {
        super.initListener();
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            // This result pairs with seletedItem as set by the tap that opened CityActivity. When
            // the result is not OK, nothing is stored and the row marks stay as they were.
            tempCountry = data.getStringExtra("city");
            // Stored as "country city", as LocationPersenter stores it; the profile reads it from here.
            SPUtils.put("LOCATION_DETAIL_KEY", countryList.get(seletedItem) + " " + tempCountry);
            mArea.setText(SPUtils.get("LOCATION_DETAIL_KEY","").toString());
            adapter.notifyDataSetChanged();
        }

    }
    /**
     * 读取country和city的xml
     * */
    private Map<String,List<String>> getCountry(){
        // LinkedHashMap keeps countries in the order the XML lists them, so the screen list
        // matches the file.
        Map<String,List<String>> map = new LinkedHashMap<String,List<String>>();
        InputStream is = null;
        try {
            is= getAssets().open("LocList.xml");
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(is, "UTF-8");               //设置输入流 并指明编码方式
            int eventType = parser.getEventType();

            String currentTag="";
            while (eventType!= XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        switch(parser.getName()){
                            case "CountryRegion":
                                // currentTag remembers the last country so that later State tags
                                // attach to it. A repeated country name reuses its existing list
                                // instead of replacing it.
                                currentTag = parser.getAttributeValue(null,"Name");
                                if(!map.containsKey(currentTag)){
                                    map.put(currentTag,new ArrayList<String>());
                                }
                                break;
                            case "State":
                                // A State that comes before any CountryRegion finds no list for
                                // the empty key and throws, which ends parsing through the catch
                                // below.
                                map.get(currentTag).add(parser.getAttributeValue(null,"Name"));
                                break;
                            case "Location":
                                break;
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        if (parser.getName().equals("book")) {

                        }
                        break;
                }
                eventType = parser.next();
            }
            DebugLog.i("map。size："+map.size());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

}
