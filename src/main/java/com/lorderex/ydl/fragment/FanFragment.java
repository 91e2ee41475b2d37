/*
 * Shows a paged three-column grid of TLibrary items fetched with type "1", and opens
 * MainInterestActivity with the tapped item's id. onCreateView sizes the cells and, when the
 * network check passes, fetches page 1 on a background thread. Each fetch leaves its page in
 * templist and posts DATA_SUCCESS or DATA_ERROR to the handler, which copies templist into list
 * and creates or notifies the adapter. A footer pull fetches the next page the same way, and a
 * header pull only posts a success message after one second. page, list and templist are shared
 * between the worker threads and the handler.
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
import com.lorderex.ydl.activity.MainInterestActivity;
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

public class FanFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener{
    private SharedPreferences sp;
    private String id;
    /**
     * Screen width divided by a 375 base, used to size the message dialog; 720 px gives 1.92.
     */
    private double rate;
    private String ydt;
    private PullToRefreshView mPullToRefreshView;
    private ImageAdapter myAdapter;
    private String type;
    private int pagesize;
    /**
     * One-based number of the last page asked for, changed by worker threads around each fetch.
     */
    private int page;
    /**
     * All items displayed; both the adapter and the click listener read it by grid position.
     */
    private List<TLibrary> list;
    /**
     * Last page returned by the service; emptied by the handler once it has been copied into list.
     */
    private List<TLibrary> templist;
    private MyGridView gv_main;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;
    private Context ctx;
    /**
     * Pixel width of each grid cell, read by the adapter.
     */
    private int width;
    private static final int DATA_SUCCESS = 0;
    private static final int DATA_ERROR = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  View.inflate(getActivity(),R.layout.fragment_fan, null);
        // Category value sent with every service call this fragment makes.
        type = "1";
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter's getView uses both of these to load each cell's image.
        imageLoader = ImageLoaderUtil.getImageLoader();
        displayImageOptions = ImageLoaderUtil.getSmallDisplayImageOptions(R.drawable.d_111_111,true);
    }

    private void initView(View view){
        // Removes 14 dp from the screen width and divides the rest by three; 720 px at density 2
        // gives (720 - 28) / 3 = 230 px.
        width  =(getResources().getDisplayMetrics().widthPixels-DensityUtil.dip2px(getActivity(),14))/3;
        rate = getResources().getDisplayMetrics().widthPixels / 375.0;
        sp=getActivity().getSharedPreferences("config",Context.MODE_PRIVATE);
        id= sp.getString("id", "");
        ydt= sp.getString("ydt", "");
        gv_main=(MyGridView)view.findViewById(R.id.gv_main);
        // Reads the id from list directly, because the adapter's getItem returns null.
        gv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),MainInterestActivity.class);
                intent.putExtra("movieid",list.get(position).getId());
                startActivity(intent);
            }
        });
        // The handler's short-page test uses the same 12.
        pagesize = 12;
        page = 1;
        list = new ArrayList<TLibrary>();
        templist = new ArrayList<TLibrary>();
        mPullToRefreshView = (PullToRefreshView)view.findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
        // A negative state is treated as offline; otherwise page 1 loads on its own thread and
        // reports through handler.
        int netWorkState = NetWorkUtil.getNetWorkState(getActivity());
        if (netWorkState >= 0) {
            Thread loadthread = new Thread(loadTLibraryRun);
            loadthread.start();
        }else{
            // The dialog reports that no network was found and asks the user to check the
            // connection.
            MyDialog.createLoadingDialog(getActivity(), (int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
            MyDialog.show(Constant.MSGWAIT);
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // View.postDelayed runs the runnable on the UI thread after one second.
        mPullToRefreshView.postDelayed(runnable, 1000);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // A new thread is started for each footer pull.
        Thread loadthread = new Thread(runnable1);
        loadthread.start();
    }

    private class ImageAdapter extends BaseAdapter{
        private LayoutInflater mInflater;

        public ImageAdapter(Context context) {
            mInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are read from list instead of through the adapter.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates and tags a new cell only when nothing is recycled; otherwise reuses the
            // tagged holder.
            if (convertView == null) {
                holder1 = new ViewHolder1();
                convertView = mInflater.inflate(R.layout.item_library_listview, null);
                holder1.rl_layout = (RelativeLayout)convertView.findViewById(R.id.rl_layout);
                holder1.iv_pic = (ImageView)convertView.findViewById(R.id.iv_pic);
                holder1.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
                // Height is about 1.2553 times the width; a 230 px cell is 288 px tall.
                holder1.rl_layout.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * 1.255319f)));
                convertView.setTag(holder1);
            } else {
                holder1 = (ViewHolder1) convertView.getTag();
            }
                holder1.tv_title.setText(list.get(position).getName());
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
     * The no-argument Handler handles messages on the looper of the thread that creates the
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
            // Closes the footer animation for every message, including the header refresh's.
            mPullToRefreshView.onFooterRefreshComplete();
            switch(msg.what){
                case DATA_SUCCESS:
                    // The adapter is built only when the first non-empty page arrives; later pages
                    // append and notify it.
                    if(list.size()==0){
                        if(templist.size()>0){
                            list.addAll(templist);
                            myAdapter=new ImageAdapter(getActivity());
                            gv_main.setAdapter(myAdapter);
                            // A first page with fewer than 12 items hides the load-more footer; 5
                            // items hides it.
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
                    // list already has the items from addAll, so clearing templist stops a header
                    // refresh from adding them again.
                    templist.clear();
                    System.gc();
                    break;
                case DATA_ERROR:
                    // The dialog reports that the server did not respond and to contact the system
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
            // No fetch happens here; the handler appends only what templist holds, which is empty
            // after a handled page.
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
                // Moves to the next page first and steps back on failure; a failed pull from 4 to
                // 5 leaves page at 4, so the next pull retries 5.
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
     * Keeps a cell's views so a recycled cell needs no lookups.
     */
    class ViewHolder1 {
        RelativeLayout rl_layout;
        ImageView iv_pic;
        TextView tv_title;
    }
    /**
     * A single holder field reused across all getView calls and reassigned for every cell.
     */
    private ViewHolder1 holder1;
}
