/*
 * Puts the title suggestions returned by the server into the title field's dropdown.
 */
package com.obvotix.jobswipr.viewHelper;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import java.util.List;

class SuggestionResultHandler implements Handler.Callback{
    final SuggestionWatcher watcher;

    SuggestionResultHandler(SuggestionWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public boolean handleMessage(Message msg) {
        ArrayAdapter<String> adapter;
        try {
            // msg.obj is expected to be a List of Strings; each result builds a new adapter that
            // replaces the previous one.
            adapter = new ArrayAdapter(watcher.fragment.getActivity(), android.R.layout.simple_dropdown_item_1line, (List)msg.obj);
            adapter.setNotifyOnChange(true);
            watcher.fieldView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }catch(Exception e){
            //errors while showing the suggestions are ignored
        }
        return true;
    }
}
