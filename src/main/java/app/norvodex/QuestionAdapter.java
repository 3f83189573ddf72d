/*
 * Supplies the security-question strings from a resource array to an adapter view. It uses one
 * layout for the closed item and another for dropdown rows, and both layouts must contain a
 * TextView with id tvPreview.
 */
package app.norvodex;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnotec.mypassword.R;

public final class QuestionAdapter extends BaseAdapter {
    
    public String[] questions;
    
    public QuestionAdapter(Context context) {
        Resources resources = context.getResources();
        // Loaded once at construction, so the count and item positions follow the array's order.
        questions = resources.getStringArray(R.array.passcode_question);
    }
    
    @Override
    public int getCount() {
        return questions.length;
    }
    
    @Override
    public Object getItem(int position) {
        return questions[position];
    }
    
    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id and its index are the same number.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; only its text is reset for the new position.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_repeat_pre, parent, false);
        }
        TextView tvPreview =  convertView.findViewById(R.id.tvPreview);
        tvPreview.setText(questions[position]);
        return convertView;
    }
    
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_repeat, parent, false);
        }
        TextView tvPreview = convertView.findViewById(R.id.tvPreview);
        tvPreview.setText(questions[position]);
        return convertView;
    }
}
