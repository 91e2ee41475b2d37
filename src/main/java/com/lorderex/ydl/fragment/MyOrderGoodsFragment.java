/*
 * Displays the signed-in user's orders of request type "sp" in a ListView. The call order is
 * fixed: onCreateView inflates the layout and runs initializeUI, which sets id, type and rate,
 * binds ll_my_goods and registers the row click handler. Only then does onActivityCreated check
 * connectivity and call loadData or show a no-network dialog. A successful GET goes through
 * handleQBOrder, which builds mList from the reply, and then through setData, which shows it.
 * Clicking a row opens a detail screen for the matching mList entry.
 */
package com.lorderex.ydl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.MyOrderDetailActivity;
import com.lorderex.ydl.activity.personcenter.MyOrderDetailOtherActivity;
import com.lorderex.ydl.adapter.MyOrderAdapter;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.engin.LoginUserProvider;
import com.lorderex.ydl.model.MyOrderModel;
import com.lorderex.ydl.model.UserModel;
import com.lorderex.ydl.net.Urls;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.view.MyDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderGoodsFragment extends Fragment{
	private View view;
	/**
	 * Read by both the adapter and the click handler, so the position of a tapped row indexes
	 * straight into this list.
	 */
	private List<MyOrderModel> mList;
	private MyOrderAdapter mMyOrderAdapter;
	private ListView ll_my_goods;
	private String id;
	private String type;
	private int width;
	private int height;
	/**
	 * Dialog scale, equal to screen width divided by 375.
	 */
	private double rate;
	private List<String> myGoodsList = new ArrayList<String>();	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_order_goods_fragment, null);
		initializeUI();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Connection is assumed when NetWorkUtil reports zero or more. type and id come from
		// initializeUI, which already ran in onCreateView.
		if (NetWorkUtil.getNetWorkState(getActivity()) >= 0) {
			// 有网去加载数据
			loadData(type,id);
		} else {// 无网弹框警示
			// The dialog is sized as base constant × rate, cast to int. At rate 2.0, from a
			// 750-pixel-wide screen, both dimensions double.
			MyDialog.createLoadingDialog(getActivity(),
					(int) (Constant.MSGWIDTH * rate),
					(int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
			MyDialog.show(Constant.MSGWAIT);
		}
	}

	/**
	 * @请求商品订单网络加载数据
	 */
	private void loadData(String type, String id) {
		String url = Urls.MyOrder;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// The order category sent to the server, always "sp" for this fragment.
		params.put("type", type);
		params.put("id", id);
		client.get(url, params, new AsyncHttpResponseHandler() {
			String result;

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				// Decoded using the platform default charset.
				result = new String(arg2);
				handleQBOrder(result);
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				// The request may finish after the fragment has left its activity. The null check
				// skips the dialog in that case.
				if (getActivity() != null) {
					MyDialog.createLoadingDialog(getActivity(),
							(int) (Constant.MSGWIDTH * rate),
							(int) (Constant.MSGHEIGHT * rate), "服务器无响应,请联系系统管理员");
					MyDialog.show(Constant.MSGWAIT);
				}
			}
		});
	}

	/**
	 * @解析返回结果
	 */
	protected void handleQBOrder(String result) {
		try {
			JSONObject json = new JSONObject(result);
			String code = json.getString("code");
			// Nothing uses this value, but if "comment" is missing, getString throws and the
			// parse-error dialog is shown instead of the list.
			json.getString("comment");
			// A code other than "0" skips parsing, so setData receives mList unchanged.
			if (code.equals("0")) {
				mList = new ArrayList<MyOrderModel>();
				JSONArray arr = json.getJSONArray("allRecord");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jsonObj = arr.getJSONObject(i);
					MyOrderModel model = new MyOrderModel();
					// Any record without one of these keys makes getString throw. The loop stops,
					// setData is not reached, and mList keeps only the rows already added.
					model.setId(jsonObj.getString("id"));
					model.setBrief(jsonObj.getString("brief"));
					model.setName(jsonObj.getString("name"));
					model.setNumber(jsonObj.getString("number"));
					model.setOrderno(jsonObj.getString("orderno"));
					model.setPoint(jsonObj.getString("point"));
					model.setSmallpic(jsonObj.getString("smallpic"));
					model.setState(jsonObj.getString("state"));
					model.setType(jsonObj.getString("type"));
					model.setUuid(jsonObj.getString("uuid"));
					model.setPrice(jsonObj.getString("price"));
					mList.add(model);
				}
			}
			setData(mList);
		} catch (JSONException e) {
			e.printStackTrace();
			MyDialog.createLoadingDialog(getActivity(),
					(int) (Constant.MSGWIDTH * rate),
					(int) (Constant.MSGHEIGHT * rate), "json解析异常");
			MyDialog.show(Constant.MSGWAIT);
		}

	}

	private void setData(List<MyOrderModel> list) {
		// Builds a new adapter over the mList field on each call rather than refreshing the
		// existing one.
		mMyOrderAdapter = new MyOrderAdapter(getActivity(), mList);
		ll_my_goods.setAdapter(mMyOrderAdapter);
		mMyOrderAdapter.notifyDataSetChanged();
	}
	private void initializeUI() {
		// 初始化id和type
		UserModel user = LoginUserProvider.getUser(getActivity());
		id = user.getId();
		type = "sp";
		/**
		 * @获取手机屏幕宽度，高度，动态适配
		 */
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度（像素）
		height = metric.heightPixels; // 屏幕高度（像素）
		// For example, a 1080-pixel-wide display gives rate 2.88.
		rate = (double) width / 375;
		// Bound after rate is computed but before the listener is attached, and before any
		// response can reach setData.
		ll_my_goods = (ListView) view.findViewById(R.id.ll_my_goods);
		// 点击跳转到详情页
		ll_my_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent intent = null;
				// Orders of type "0" go to MyOrderDetailActivity along with their state. Other
				// types go to MyOrderDetailOtherActivity. Both receive the row's uuid.
				if (mList.get(position).getType().equals("0")) {
					intent = new Intent(getActivity(), MyOrderDetailActivity.class);
					intent.putExtra("state", mList.get(position).getState());
				} else {
					intent = new Intent(getActivity(), MyOrderDetailOtherActivity.class);
				}
				intent.putExtra("uuid", mList.get(position).getUuid());
				startActivity(intent);
			}
		});
	}
}
