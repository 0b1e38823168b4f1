/*
 * Runs a dialog that lists the pending call permission requests held by AppManager and lets the
 * user accept or clear them. initView wires the two buttons and a list adapter over AppManager's
 * own list. Each row's accept button carries its row position as a tag and leads to
 * confirmPermission. On OK, that flow removes the request from the list, refreshes the rows, tells
 * AppManager, and dismisses the dialog once the list is empty. initView must run before
 * refreshList can do anything.
 */
package com.BriteTor.tommsframework;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class CallPermissionDialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private CallPermissionAdapter adapter = null;
	private Activity activity = null;
	private Dialog dialog = null;
	/**
	 * Set by confirmPermission and read later in the OK callback; opening another confirmation
	 * before answering replaces it.
	 */
	private CallPermission selectedPermission = null;

	/**
	 * The dialog must already show a layout containing the button and list IDs that initView looks
	 * up.
	 */
	public CallPermissionDialog(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void initView() {
		dialog.findViewById(R.id.btnCallPermissionDeleteAll).setOnClickListener(
				this);
		dialog.findViewById(R.id.btnCallPermissionClose).setOnClickListener(
				this);

		// The adapter wraps the AppManager list directly, so removals from that list show up
		// after notifyDataSetChanged.
		this.adapter = new CallPermissionAdapter(activity,
				R.layout.call_permission_menu_item, AppManager
						.getInstance().getPermissions());
		ListView lvMembers = (ListView) dialog
				.findViewById(R.id.lstCallPermission);
		lvMembers.setAdapter(adapter);
		lvMembers.setOnItemClickListener(this);
	}

	public void refreshList() {
		if (this.adapter == null) {
			return;
		}

		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnCallPermissionDeleteAll) {
			AppManager.getInstance().clearPermissions();
			this.dialog.dismiss();
		} else if (v.getId() == R.id.btnCallPermissionClose) {
			this.dialog.dismiss();
		} else if (v.getId() == R.id.btnCallPermissionAccept) {
			// The tag is the Integer row position that getView stored on this row's button.
			confirmPermission(((Integer) v.getTag()).intValue());
		}
	}

	/**
	 * Removes only the first entry matching both userId and type, so any later duplicates stay in
	 * the list. A null list is a no-op.
	 */
	private void removePermission(CallPermission ps) {
		ArrayList<CallPermission> permissions = AppManager.getInstance()
				.getPermissions();
		if (permissions == null) {
			return;
		}

		for (int i = 0; i < permissions.size(); ++i) {
			CallPermission tp = permissions.get(i);
			if (tp.userId == ps.userId) {
				if (tp.permissionType == ps.permissionType) {
					permissions.remove(i);
					return;
				}
			}
		}
	}

	/**
	 * An out-of-range index or a null list does nothing. The message shows the user's name and the
	 * type description.
	 */
	private void confirmPermission(int index) {
		ArrayList<CallPermission> permissions = AppManager.getInstance()
				.getPermissions();
		if (permissions == null) {
			return;
		}

		if (index < 0) {
			return;
		}

		if (index >= permissions.size()) {
			return;
		}

		selectedPermission = permissions.get(index);
		if (selectedPermission == null) {
			return;
		}

		String szMessage = activity.getString(R.string.ids_permission_0005,
				AppManager.getInstance().getUserName(
						selectedPermission.userId),
				selectedPermission.getTypeDescription());

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(szMessage)
				.setPositiveButton(activity.getString(R.string.ids_app_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Removes the entry from the shared list before
								// AppManager.removePermission is called with the same object,
								// then refreshes the rows.
								removePermission(selectedPermission);
								refreshList();
								AppManager.getInstance().removePermission(
										selectedPermission);

								ArrayList<CallPermission> permissions = AppManager
										.getInstance().getPermissions();
								if (permissions == null) {
									return;
								}

								if (permissions.size() == 0) {
									CallPermissionDialog.this.dialog.dismiss();
								}
							}
						})
				.setNegativeButton(activity.getString(R.string.ids_app_cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {

							}
						}).show();
	}

	/**
	 * Keeps its own reference to the list passed to the constructor, and getView reads rows from
	 * it directly.
	 */
	private class CallPermissionAdapter extends
			ArrayAdapter<CallPermission> {
		private int layoutResId = 0;
		private ArrayList<CallPermission> items;

		public CallPermissionAdapter(Context context, int textViewResourceId,
				ArrayList<CallPermission> objects) {
			super(context, textViewResourceId, objects);
			this.items = objects;
			this.layoutResId = textViewResourceId;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view when one is given; a new row is inflated without a
			// parent.
			View vi = convertView;
			if (convertView == null) {
				LayoutInflater vi_menu = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				vi = vi_menu.inflate(this.layoutResId, null);
			}

			CallPermission menu = items.get(position);
			if (menu == null) {
				return vi;
			}

			TextView txtCallPermissionRequestUser = (TextView) vi
					.findViewById(R.id.txtCallPermissionRequestUser);
			if (txtCallPermissionRequestUser != null) {
				txtCallPermissionRequestUser.setText(AppManager
						.getInstance().getUserName(menu.userId));
			}

			TextView txtCallPermissionType = (TextView) vi
					.findViewById(R.id.txtCallPermissionType);
			if (txtCallPermissionType != null) {
				txtCallPermissionType.setText(menu.getTypeDescription());
			}

			Button btnCallPermissionAccept = (Button) vi
					.findViewById(R.id.btnCallPermissionAccept);
			// The position tag lets the shared click handler tell which row was accepted.
			btnCallPermissionAccept.setTag(Integer.valueOf(position));
			btnCallPermissionAccept.setOnClickListener(getClickListener());

			return vi;
		}
	}

	/**
	 * Gives the inner adapter the outer dialog object, so each row button reports to the same
	 * onClick.
	 */
	private CallPermissionDialog getClickListener() {
		return CallPermissionDialog.this;
	}

	/**
	 * Does nothing; rows respond only through their accept buttons.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
