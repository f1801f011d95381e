/*
 * Shows a fetched list of skill suggestions in the dropdown of the skill input held by the text
 * watcher that created this callback.
 */
package com.obvotix.jobswipr;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import java.util.List;

	class ProfileDetailActivity$ProfileFragmentSkills$3$1 implements Handler.Callback {
		final ProfileDetailActivity$ProfileFragmentSkills$3 listener;

		ProfileDetailActivity$ProfileFragmentSkills$3$1(final ProfileDetailActivity$ProfileFragmentSkills$3 listener) {
			this.listener = listener;
		}

		@Override
		public boolean handleMessage(Message msg) {
			boolean handled = false;
			// A null or empty result keeps the current adapter and returns false; msg.obj is cast
			// as a List<String>.
			if(msg.obj != null && ((List<String>)msg.obj).size() > 0)
			{
				try{
					// A new adapter is built on each result, backed by the received list and using
					// the platform's one-line dropdown row.
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.listener.fragment.getActivity(), android.R.layout.simple_dropdown_item_1line, ((List<String>)msg.obj));
					adapter.setNotifyOnChange(true);
					this.listener.skillInput.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}catch(Exception ex){
					
				}
				// Set to true even when building the adapter threw, since the catch block is
				// empty.
				handled = true;
			}
			return handled;
		}
	}
