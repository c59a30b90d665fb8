/*
 * Customizes the helpdesk chat fragment and registers itself as its own listener. It restyles the
 * title bar with a back button and a clear-history button, and adds an evaluation entry to the
 * extend menu. Long-clicking a bubble opens a two-option dialog to copy text or delete the
 * message, and a context-menu result path performs the same two actions. A private row provider
 * maps location, order, track, form and evaluation messages to view-type codes 1 to 10, building
 * custom rows for order, track and evaluation. Activity results feed map picks, shortcut texts and
 * list refreshes back into the chat.
 */
package melsavel.com.melsavel.wt.melsavel.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.model.MessageHelper;

import melsavel.com.melsavel.wt.melsavel.R;
import melsavel.com.melsavel.wt.melsavel.chat.chatrow.ChatRowEvaluation;
import melsavel.com.melsavel.wt.melsavel.chat.chatrow.ChatRowOrder;
import melsavel.com.melsavel.wt.melsavel.chat.chatrow.ChatRowTrack;
import melsavel.com.melsavel.wt.melsavel.utils.PhotoDialog;
import melsavel.com.melsavel.wt.melsavel.utils.TipsDialog;

public class CustomChatFragment extends ChatFragment implements ChatFragment.EaseChatFragmentListener {
	public static final int REQUEST_CODE_CONTEXT_MENU = 13;
	/**
	 * Sent/received pairs use codes 1 to 10, with odd codes for sent and even for received;
	 * MESSAGE_TYPE_COUNT, reported as the custom row type count, is above the highest code.
	 */
	public static final int MESSAGE_TYPE_SENT_MAP = 1;
	public static final int MESSAGE_TYPE_RECV_MAP = 2;
	public static final int MESSAGE_TYPE_SENT_ORDER = 3;
	public static final int MESSAGE_TYPE_RECV_ORDER = 4;
	public static final int MESSAGE_TYPE_SENT_EVAL = 5;
	public static final int MESSAGE_TYPE_RECV_EVAL = 6;
	public static final int MESSAGE_TYPE_SENT_TRACK = 7;
	public static final int MESSAGE_TYPE_RECV_TRACK = 8;
	public static final int MESSAGE_TYPE_SENT_FORM = 9;
	public static final int MESSAGE_TYPE_RECV_FORM = 10;
	public static final int MESSAGE_TYPE_COUNT = 13;
	/**
	 * Matched in onActivityResult alongside REQUEST_CODE_CONTEXT_MENU (13) and a literal 5.
	 */
	private static final int REQUEST_CODE_SELECT_MAP = 11;
	private static final int REQUEST_CODE_SHORTCUT = 12;
	private static final int ITEM_MAP = 11;
	private static final int ITEM_LEAVE_MSG = 12;
	/**
	 * ITEM_EVALUATION is the id registered in registerExtendMenuItem, and ITEM_VIDEO and
	 * ITEM_EVALUATION are the ids acted on in onExtendMenuItemClick.
	 */
	private static final int ITEM_VIDEO = 13;
	private static final int ITEM_EVALUATION = 14;
	/**
	 * Both dialogs are created on first use and reused afterwards, so their click handlers and
	 * texts are set only once.
	 */
	private TipsDialog mTipsDialog;
	private PhotoDialog dialog;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override protected void setUpView() {
		setChatFragmentListener(this);
		super.setUpView();

		titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
		titleBar.setLeftImageResource(R.mipmap.base_title_back);
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				CommonUtils.isSingleActivity(getActivity());
				getActivity().finish();
			}
		});

		titleBar.setRightImageResource(R.mipmap.pic_delete_gray);
		titleBar.setRightLayoutClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				showAlertDialog();
			}
		});

		TextView titleName = titleBar.findViewById(R.id.title);
		titleName.setText("喜宝官方客服");
		titleName.setTextColor(Color.parseColor("#000000"));
	}

	private void showAlertDialog() {
		// Confirming clears the whole stored conversation for toChatUsername, redraws the list and
		// releases voice playback; any other button id does nothing here.
		if (mTipsDialog == null) {
			mTipsDialog = new TipsDialog(getActivity(), new TipsDialog.OnClick() {
				@Override public void click(View view) {
					if (view.getId() == R.id.tv_confirm) {
						ChatClient.getInstance().chatManager().clearConversation(toChatUsername);
						messageList.refresh();
						MediaManager.release();
					}
				}
			});
			mTipsDialog.show();
			// Title and tip text are set only on first creation; later calls just show the same
			// dialog again.
			mTipsDialog.setTipsTitle("温馨提示");
			mTipsDialog.setTips("是否清空所有聊天记录");
		} else {
			mTipsDialog.show();
		}
	}

	@Override public boolean onMessageBubbleClick(Message message) {
		// Only location bubbles return true; every other message type returns false.
		if (message.getType() == Message.Type.LOCATION) {
			return true;
		} return false;
	}

	@Override public void onMessageBubbleLongClick(final Message message) {
		if (dialog == null){
			// The handler acts on contextMenuMessage, a base-class field read at click time, not
			// on the message argument.
			dialog = new PhotoDialog(getActivity(), new PhotoDialog.OnClick() {
						@Override public void click(View view) {
							// text_photo is relabelled as copy: only text bodies reach the
							// clipboard, and other types just close the dialog.
							if (view.getId() == R.id.text_photo) {
								if (contextMenuMessage.getType() == Message.Type.TXT) {
									clipboard.setText(((EMTextMessageBody) contextMenuMessage.body()).getMessage());
								}
							} else if (view.getId() == R.id.text_camera) {
								// text_camera is relabelled as delete: a voice message first has
								// playback of its local file released, then the message is removed
								// from the conversation and the list redrawn.
								if (contextMenuMessage.getType() == Message.Type.VOICE) {
									MediaManager.release(((EMVoiceMessageBody) contextMenuMessage.body()).getLocalUrl());
								}
								conversation.removeMessage(contextMenuMessage.messageId());
								messageList.refresh();
							}
							dialog.dismiss();
						}
					});
			dialog.show();
			// The reused layout's photo and camera labels are renamed to the copy and delete
			// actions.
			TextView copy = dialog.findViewById(R.id.text_photo);
			copy.setText("复制消息");
			TextView delete = dialog.findViewById(R.id.text_camera);
			delete.setText("删除消息");
		} else{
			dialog.show();
		}
	}

	@Override public boolean onExtendMenuItemClick(int itemId, View view) {
		// Only the video and evaluation items do anything here, and every id returns false.
		switch (itemId) {
			case ITEM_VIDEO:
				startVideoCall();
				break;
			case ITEM_EVALUATION:
				//用户主动请求评价
				ChatClient.getInstance().chatManager().asyncSendInviteEvaluationMessage(toChatUsername, null);
				break;
			default:
				break;
		}
		return false;
	}

	/**
	 * 视频通话
	 */
	private void startVideoCall() {
		// Closes the extend menu before sending the video invite to the current service number.
		inputMenu.hideExtendMenuContainer();
		Message message = Message.createVideoInviteSendMessage("邀请客服进行实时视频", toChatUsername);
		ChatClient.getInstance().chatManager().sendMessage(message);
	}

	@Override public CustomChatRowProvider onSetCustomChatRowProvider() {
		return new DemoCustomChatRowProvider();
	}

	@Override protected void registerExtendMenuItem() {
		super.registerExtendMenuItem();
		//注册评价事件
		inputMenu.registerExtendMenuItem("评价", R.drawable.em_chat_evaluation_selector, ITEM_EVALUATION,
				R.id.chat_menu_evaluation, extendMenuItemClickListener);
	}

	private final class DemoCustomChatRowProvider implements CustomChatRowProvider {

		/**
		 * Location maps to 1 or 2, and the text extension types to 3 to 10, with the receive
		 * direction picking the even code; anything else returns -1. Example: a received order
		 * message gives 4, a sent track message 7.
		 */
		@Override public int getCustomChatRowType(Message message) {
			if (message.getType() == Message.Type.LOCATION) {
				return message.direct() == Message.Direct.RECEIVE ?
						MESSAGE_TYPE_RECV_MAP :
						MESSAGE_TYPE_SENT_MAP;
			} else if (message.getType() == Message.Type.TXT) {
				switch (MessageHelper.getMessageExtType(message)) {
					case OrderMsg:
						return message.direct() == Message.Direct.RECEIVE ?
								MESSAGE_TYPE_RECV_ORDER :
								MESSAGE_TYPE_SENT_ORDER;
					case TrackMsg:
						return message.direct() == Message.Direct.RECEIVE ?
								MESSAGE_TYPE_RECV_TRACK :
								MESSAGE_TYPE_SENT_TRACK;
					case FormMsg:
						return message.direct() == Message.Direct.RECEIVE ?
								MESSAGE_TYPE_RECV_FORM :
								MESSAGE_TYPE_SENT_FORM;
					case EvaluationMsg:
						return message.direct() == Message.Direct.RECEIVE ?
								MESSAGE_TYPE_RECV_EVAL :
								MESSAGE_TYPE_SENT_EVAL;
				}
			}
			return -1;
		}

		/**
		 * Only order, track and evaluation text messages get a row; form messages and all other
		 * messages return null.
		 */
		@Override public ChatRow getCustomChatRow(Message message, int position, BaseAdapter adapter) {
			if (message.getType() == Message.Type.TXT) {
				switch (MessageHelper.getMessageExtType(message)) {
					case OrderMsg:
						return new ChatRowOrder(getActivity(), message, position, adapter);
					case TrackMsg:
						return new ChatRowTrack(getActivity(), message, position, adapter);
					case EvaluationMsg:
						return new ChatRowEvaluation(getActivity(), message, position, adapter);
				}
			}
			return null;
		}

		@Override public int getCustomChatRowTypeCount() {
			return MESSAGE_TYPE_COUNT;
		}
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This path repeats the copy and delete steps of the long-click dialog, keyed by result
		// code.
		if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
			switch (resultCode) {
				// Result 1 copies a text message's text, 2 deletes it, and other results do nothing.
				case 1: // copy
					if (contextMenuMessage.getType() == Message.Type.TXT) {
						clipboard.setText(((EMTextMessageBody) contextMenuMessage.body()).getMessage());
					}
					break;
				case 2: // delete
					if (contextMenuMessage.getType() == Message.Type.VOICE) {
						MediaManager.release(((EMVoiceMessageBody) contextMenuMessage.body()).getLocalUrl());
					}
					conversation.removeMessage(contextMenuMessage.messageId());
					messageList.refresh();
					break;
				default:
					break;
			}
		}
		// These branches run only for RESULT_OK, independently of the context-menu handling above.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_SELECT_MAP) {
				// Missing coordinates default to 0. The location is sent only when a non-empty
				// address came back; otherwise a toast is shown.
				double latitude = data.getDoubleExtra("latitude", 0);
				double longitude = data.getDoubleExtra("longitude", 0);
				String locationAddress = data.getStringExtra("address");
				if (locationAddress != null && !locationAddress.equals("")) {
					sendLocationMessage(latitude, longitude, locationAddress, toChatUsername);
				} else {
					Toast.makeText(getActivity(), "不能获取您的位置!", Toast.LENGTH_LONG).show();
				}
			} else if (requestCode == REQUEST_CODE_SHORTCUT) {
				// Shortcut text only fills the input box; it is not sent.
				String messageContent = data.getStringExtra("content");
				if (!TextUtils.isEmpty(messageContent)) {
					inputMenu.setInputMessage(messageContent);
				}
			} else if (requestCode == 5) {
				// Request code 5 only triggers a list refresh.
				messageList.refresh();
			}
		}
	}

	/**
	 * After each send the list is redrawn through refreshSelectLast.
	 */
	@Override public void onMessageSent() { messageList.refreshSelectLast(); }

	/**
	 * Avatar clicks have no effect.
	 */
	@Override public void onAvatarClick(String username) {}
}
