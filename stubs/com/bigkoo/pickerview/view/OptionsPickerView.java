// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): lets one option be chosen from a
// list, or an option and then one of its sub-options from a second list. show() opens an
// AlertDialog listing the first level; clicking an item picks it (or opens the list of its
// sub-options, whose click picks both) and reports the indices to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /** options2Items.get(i) holds the sub-options of options1Items.get(i). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
    }

    @Override
    protected AlertDialog createDialog() {
        return listDialog(mPickerOptions.textContentTitle, mOptions1Items, -1);
    }

    /** A dialog listing items; option1 is -1 for the first level, else the first-level index chosen. */
    private AlertDialog listDialog(String title, List<T> items, final int option1) {
        List<String> labels = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                labels.add(String.valueOf(item));
            }
        }
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        TextView view = (TextView) super.getView(position, convertView, parent);
                        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent);
                        view.setTextColor(mPickerOptions.textColorCenter);
                        view.setGravity(Gravity.CENTER);
                        return view;
                    }
                }, null)
                .setNegativeButton(mPickerOptions.textContentCancel, null)
                .create();
        dialog.create();
        ListView listView = dialog.getListView();
        listView.setDivider(new ColorDrawable(mPickerOptions.dividerColor));
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (option1 < 0 && mOptions2Items != null && position < mOptions2Items.size()
                        && mOptions2Items.get(position) != null && !mOptions2Items.get(position).isEmpty()) {
                    mDialog = listDialog(String.valueOf(mOptions1Items.get(position)), mOptions2Items.get(position), position);
                    mDialog.show();
                } else if (option1 < 0) {
                    select(position, 0, view);
                } else {
                    select(option1, position, view);
                }
            }
        });
        return dialog;
    }

    private void select(int options1, int options2, View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(options1, options2, 0, v);
        }
    }
}
