/*
 * Shows a paged three-column grid of TLibrary items fetched with type "0", and opens
 * MainTemplateActivity with the tapped item's id. When the network check passes, onCreateView
 * sizes the cells and starts a background thread for page 1. Each fetch stores its result in
 * templist and posts DATA_SUCCESS or DATA_ERROR to the handler, which moves templist into list and
 * builds or refreshes the adapter. Pulling the footer fetches the next page the same way, while
 * pulling the header only posts a success message after one second. page, templist and list are
 * shared by the worker threads and the handler.
 */
package com.lorderex.ydl.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.MainTemplateActivity;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.po.TLibrary;
import com.lorderex.ydl.util.DensityUtil;
import com.lorderex.ydl.util.ImageLoaderUtil;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.view.MyDialog;
import com.lorderex.ydl.view.MyGridView;
import com.lorderex.ydl.view.PullToRefreshView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DefaultFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener{
    private SharedPreferences sp;
    private String id;
    /**
     * Screen width in pixels divided by 375, used to scale the message dialog; a 1080 px wide
     * screen gives 2.88.
     */
    private double rate;
    private String ydt;
    private PullToRefreshView mPullToRefreshView;
    private ImageAdapter myAdapter;
    private String type;
    private int pagesize;
    /**
     * One-based number of the last page requested; worker threads change it before and after each
     * fetch.
     */
    private int page;
    /**
     * Every item shown so far; the adapter and the click listener both index into it by grid
     * position.
     */
    private List<TLibrary> list;
    /**
     * The page most recently returned by the service; the handler empties it after copying it into
     * list.
     */
    private List<TLibrary> templist;
    private MyGridView gv_main;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;
    /**
     * Pixel width of one grid cell, shared by the adapter for every cell it builds.
     */
    private int width;
    private Context ctx;
    private static final int DATA_SUCCESS = 0;
    private static final int DATA_ERROR = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  View.inflate(getActivity(),R.layout.fragment_fan, null);
        // Category value passed to every service call this fragment makes.
        type = "0";
        initView(view);
        return view;
    }

    private void initView(View view){
        // Takes 14 dp off the screen width and splits the rest into three columns; 1080 px at
        // density 3 gives (1080 - 42) / 3 = 346 px.
        width  =(getResources().getDisplayMetrics().widthPixels-DensityUtil.dip2px(getActivity(),14))/3;
        rate = getResources().getDisplayMetrics().widthPixels / 375.0;
        sp=getActivity().getSharedPreferences("config",Context.MODE_PRIVATE);
        id= sp.getString("id", "");
        ydt= sp.getString("ydt", "");
        gv_main=(MyGridView)view.findViewById(R.id.gv_main);
        // Looks the item up in list directly, because the adapter's getItem returns null.
        gv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),MainTemplateActivity.class);
                intent.putExtra("movieid", list.get(position).getId());
                startActivity(intent);
            }
        });
        // The handler's short-page check compares against this same 12.
        pagesize = 12;
        page = 1;
        list = new ArrayList<TLibrary>();
        templist = new ArrayList<TLibrary>();
        mPullToRefreshView = (PullToRefreshView)view.findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
        // A negative state counts as no network; otherwise page 1 loads off the main thread and
        // reports back through handler.
        int netWorkState = NetWorkUtil.getNetWorkState(getActivity());
        if (netWorkState >= 0) {
            Thread loadthread = new Thread(loadTLibraryRun);
            loadthread.start();
        }else{
            // The dialog says no network was detected and asks the user to check the connection.
            MyDialog.createLoadingDialog(getActivity(), (int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
            MyDialog.show(Constant.MSGWAIT);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData(){
        // getView needs both of these before it can show any image.
        imageLoader = ImageLoaderUtil.getImageLoader();
        displayImageOptions = ImageLoaderUtil.getSmallDisplayImageOptions(R.drawable.d_111_111,true);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // View.postDelayed runs the runnable on the UI thread after one second.
        mPullToRefreshView.postDelayed(runnable, 1000);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Each footer pull starts a fresh thread.
        Thread loadthread = new Thread(runnable1);
        loadthread.start();
    }

    private class ImageAdapter extends BaseAdapter{
        private LayoutInflater mInflater;

        public ImageAdapter(Context context) {
            // With a null context mInflater stays null.
            if (context != null) {
                mInflater = LayoutInflater.from(context);
            }

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Callers get items from list rather than through the adapter.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds and tags a cell only when the grid has no recycled view; recycled cells reuse
            // the tagged holder.
            if (convertView == null) {
                holder1 = new ViewHolder1();
                convertView = mInflater.inflate(R.layout.item_library_listview, null);
                holder1.rl_layout = (RelativeLayout)convertView.findViewById(R.id.rl_layout);
                holder1.iv_pic = (ImageView)convertView.findViewById(R.id.iv_pic);
                holder1.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
                // Height is about 1.2553 times the width; a 346 px cell becomes 434 px tall.
                holder1.rl_layout.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * 1.255319f)));
                convertView.setTag(holder1);
            } else {
                holder1 = (ViewHolder1) convertView.getTag();
            }
            holder1.tv_title.setText(list.get(position).getName());
            // The image loads asynchronously, with the d_111_111 placeholder set in initData.
            imageLoader.displayImage(list.get(position).getSmallpic(),holder1.iv_pic,displayImageOptions);
            return convertView;
        }
    }

    private Runnable loadTLibraryRun = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            try {
                // Fetches page 1 with the fixed page size and this fragment's type.
                templist = Inface.GetTLibraryService(page, pagesize, type);
                msg.what = DATA_SUCCESS;
            } catch (Exception e) {
                // The next footer pull asks for this first page again.
                page = page - 1;
                msg.what = DATA_ERROR;
            }
            handler.sendMessage(msg);
        }
    };

    /**
     * The no-argument Handler runs handleMessage on the looper of the thread that builds the
     * fragment.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The screen was left before the fetch came back.
            if (getActivity() == null) {
                return;
            }
            // Ends the footer animation on every message, including the header refresh's success
            // message.
            mPullToRefreshView.onFooterRefreshComplete();
            switch(msg.what){
                case DATA_SUCCESS:
                    // The adapter is created and attached only on the first page that brings
                    // items; later pages just append and notify.
                    if(list.size()==0){
                        if(templist.size()>0){
                            list.addAll(templist);
                            myAdapter=new ImageAdapter(getActivity());
                            gv_main.setAdapter(myAdapter);
                            // A first page shorter than 12 means no further pages, so the footer's
                            // load-more is hidden; 7 items hides it.
                            if(templist.size()<12) {
                                mPullToRefreshView.hideMore();
                            }
                        }
                    }else{
                        if(templist.size()>0){
                            list.addAll(templist);
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                    // list already holds the items through addAll, so clearing templist keeps a
                    // later header refresh from appending them twice.
                    templist.clear();
                    System.gc();
                    break;
                case DATA_ERROR:
                    // The dialog says the server did not respond and to contact the system
                    // administrator.
                    MyDialog.createLoadingDialog(getActivity(),(int)(Constant.MSGWIDTH*rate), (int)(Constant.MSGHEIGHT*rate),"服务器无响应,请联系系统管理员");
                    MyDialog.show(Constant.MSGWAIT);
                    break;
            }
        }
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // No fetch happens here; the handler only appends whatever templist holds, which is
            // empty after a handled page.
            Message msg = new Message();
            msg.what = DATA_SUCCESS;
            handler.sendMessage(msg);
            mPullToRefreshView.onHeaderRefreshComplete();
        }
    };

    private Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            try {
                // Advances before fetching and steps back on failure, so a failed pull from page 2
                // to 3 leaves page at 2 and the next pull asks for 3 again.
                page = page + 1;
                templist = Inface.GetTLibraryService(page, pagesize, type);
                msg.what = DATA_SUCCESS;
            } catch (Exception e) {
                page = page - 1;
                msg.what = DATA_ERROR;
            }
            handler.sendMessage(msg);
        }
    };

    /**
     * Holds a cell's views so a recycled cell skips the findViewById lookups.
     */
    class ViewHolder1 {
        RelativeLayout rl_layout;
        ImageView iv_pic;
        TextView tv_title;
    }
    /**
     * One holder field shared by all getView calls, reassigned for every cell.
     */
    private ViewHolder1 holder1;

}
