/*
 * Binds a list of Conversation rows, optionally preceded by a caller-supplied header view, with
 * each row showing a name and an avatar fetched through callbacks. In MULTIPLE mode a checkbox is
 * shown, and tapping a row toggles it and reports the adapter position to SelectAddRecentListener.
 * In other modes a tap goes to RvOnItemClickListener instead. Checked state is rebuilt on every
 * bind by matching each conversation's identify against selectlistRecentMsg. The caller must
 * therefore set that list and listRecentMsg before the list is shown, and must update the
 * selection itself when notified.
 */
package com.cytenor.bedrock.contacts.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.Conversation;
import com.cytenor.bedrock.common.data.RecommendCommonInfo;
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.main.adapter.ConversationAdapter;

import java.util.ArrayList;

public class NewShareWhereAdapter extends RecyclerView.Adapter<NewShareWhereAdapter.ViewHolder>{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Conversation> listRecentMsg;
	public static final int SINGLE=10;
	public static final int MULTIPLE=20;

	/**
	 * Only MULTIPLE is tested; any other value, including SINGLE and the default 0, hides the
	 * checkbox and routes row taps to RvOnItemClickListener.
	 */
	public int btnType;

	public static final int TYPE_HEADER = 0;  //说明是带有Header的
	public static final int TYPE_NORMAL = 1;
	private View mHeaderView;
	private RecyclerView recyclerView;
	private ArrayList<RecommendCommonInfo> selectlistRecentMsg;
	private RvOnItemClickListener rvOnItemClickListener;
	private SelectAddRecentListener  selectAddRecentListener;

	public interface RvOnItemClickListener {
		void onItemClick(int positionIs);
	}

	public interface exceedNightTipListener {
		void exceedNightTip();
	}

	public interface SelectAddRecentListener {
		void SelectAddRecent(int position);
	}

	/**
	 * Static helper that shows a cancelable warning dialog whose single confirm button has no
	 * handler, so tapping it only dismisses the dialog.
	 */
	public static void exceedNightTip(Context context){
		AlertDialog alertDialog = new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.warn))
				.setMessage(context.getString(R.string.exceed_night_tip))
				.setPositiveButton(context.getString(R.string.sure),null)
				.setCancelable(true)
				.create();
		alertDialog.show();
		// The positive button is recoloured after show(), once the dialog has built its buttons.
		alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.blue));
	}

	public void setSelectAddRecentListener(SelectAddRecentListener selectAddRecentListener){
		this.selectAddRecentListener = selectAddRecentListener;
	}

	public void setRvOnItemClickListener(RvOnItemClickListener rvOnItemClickListener){
		this.rvOnItemClickListener = rvOnItemClickListener;
	}

	public ArrayList<RecommendCommonInfo> getSelectlistRecentMsg() {
		return selectlistRecentMsg;
	}

	public void setSelectlistRecentMsg(ArrayList<RecommendCommonInfo> selectlistRecentMsg) {
		this.selectlistRecentMsg = selectlistRecentMsg;
	}

	public ArrayList<Conversation> getListRecentMsg() {
		return listRecentMsg;
	}

	public void setListRecentMsg(ArrayList<Conversation> listRecentMsg) {
		this.listRecentMsg = listRecentMsg;
	}

	public View getHeaderView() {
		return mHeaderView;
	}

	/**
	 * Reports an insertion at 0 because a header shifts every conversation down by one position.
	 */
	public void setHeaderView(View headerView) {
		mHeaderView = headerView;
		notifyItemInserted(0);
	}

	public NewShareWhereAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context=context;
	}

	@Override
	public int getItemCount() {
		// Adds one slot for the header; for example, 3 conversations with a header give 4 items.
		return mHeaderView == null ? listRecentMsg.size() : listRecentMsg.size()+1;
	}
	@Override
	public int getItemViewType(int position) {
		if (mHeaderView == null) return TYPE_NORMAL;

		if (position == 0) return TYPE_HEADER;

		return TYPE_NORMAL;
	}
	public Conversation getItem(int position){
		// Maps an adapter position to a conversation past the header: with a header, position 1
		// gives list index 0 and position 0 gives null.
		return mHeaderView == null ? listRecentMsg.get(position) :( position>0?listRecentMsg.get(position-1):null);
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The stored header view itself becomes the holder's item view rather than a fresh
		// inflation.
		if (mHeaderView != null && viewType == TYPE_HEADER) return new ViewHolder(mHeaderView);

		View itemView = inflater.inflate(R.layout.contacts_search_member_item, parent, false);
		ViewHolder holder = new ViewHolder(itemView);
		return holder;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		this.recyclerView=recyclerView;
	}
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		// Header rows carry no conversation, and their holder's child fields may be null, so
		// binding stops here.
		if (getItemViewType(position) ==TYPE_HEADER )return;

		if (getItemCount() == 0 )return;
		final Conversation entity = getItem(position);

		// The callback writes the name into this holder, and when it flags refresh the whole list
		// is rebound.
		entity.getName(new ConversationAdapter.GetTxUserNameCallBack() {
			@Override
			public void getNameSuccess(String name ,boolean refresh) {
				holder.nameText .setText(name);
				if (refresh)
					notifyDataSetChanged();
			}
		});

		entity.getAvatar(holder.headImage , new ConversationAdapter.GetTxUserFaceImageCallBack() {
			@Override
			public void getFaceImageSuccess(String faceImageUrl , boolean refresh) {
				if (refresh)
					notifyDataSetChanged();
			}
		});

		if (btnType==MULTIPLE){
			holder.checkBox.setVisibility(View.VISIBLE);
		}else{
			holder.checkBox.setVisibility(View.GONE);
		}

		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Acts only on user changes, because the bind-time sync below disables the box
				// while setting it. The position passed counts the header slot. The full rebind
				// afterwards redraws every box from the updated selection.
				if (holder.checkBox.isEnabled()){
					if (NewShareWhereAdapter.this.selectAddRecentListener!=null){
						NewShareWhereAdapter.this.selectAddRecentListener.SelectAddRecent(position);
						NewShareWhereAdapter.this.notifyDataSetChanged();
					}
				}
			}
		});
		holder.rlt_select_member.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// In MULTIPLE mode a row tap is forwarded to the checkbox, so row and box share
				// one toggle path; otherwise the row reports its position.
				if (btnType==MULTIPLE){
					if (holder.checkBox.isEnabled()){
						holder.checkBox.performClick();
					}
				}else {
					if (rvOnItemClickListener!=null){
						rvOnItemClickListener.onItemClick(position);
					}
				}
			}
		});

		// Disabling the box around setChecked keeps the listener above from firing for this bind;
		// a box that is already disabled keeps its state.
		if (holder.checkBox.isEnabled()) {
			holder.checkBox.setEnabled(false);
			if (isContain(entity.getIdentify() , selectlistRecentMsg)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
			holder.checkBox.setEnabled(true);
		}
	}

	/**
	 * Linear scan by TxId equality; it returns false for an empty list and needs a non-null list.
	 */
	public boolean isContain(String TxId , ArrayList<RecommendCommonInfo> entis){
		boolean b = false;
		for (RecommendCommonInfo entity : entis){
			if (entity.getTxId().equals(TxId)){
				b = true;
				break;
			}
		}
		return b;
	}

	/**
	 * Caches the row's child views; for the header holder these lookups run against the header
	 * view and may find nothing.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		private CircleImageView headImage;
		private TextView nameText;
		private CheckBox checkBox;
		private RelativeLayout rlt_select_member;
		public ViewHolder(View itemView) {
			super(itemView);
			headImage = (CircleImageView) itemView.findViewById(R.id.head);
			nameText = (TextView) itemView.findViewById(R.id.member_name);
			checkBox =(CheckBox)itemView.findViewById(R.id.member_checkbox);
			rlt_select_member= (RelativeLayout)itemView.findViewById(R.id.rlt_member);
		}

	}
}
