/*
 * Turns a list of LabelItem objects into clickable TextView labels inside a FlowLayout.
 * setLabelData clears the layout, then builds one label per item with non-empty text, cutting it
 * to maxLabelLength characters. A label can get the red background and HTML font-colour markup,
 * either because it is flagged as highlighted or because it contains the keyword. Each view gets
 * an ItemClickListener that holds its list index and reads itemClickListener only when clicked.
 * The Context from the constructor is used for inflating views and for looking up colours and
 * dimensions.
 */
package com.vellatec.platform.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellatec.sixblock.cpuz.R;

import java.util.List;

public class FlowListView extends FlowLayout{
    private Context context;
    OnFlowItemClickListener itemClickListener;
    private List<LabelItem>labels;
    private String keyword;
    private boolean singleLine=false;
    private boolean keywordHighlight=false;
    private boolean itemHighlight=false;
    private int highlightColor;
    /**
     * Number of leading characters kept from each label; it defaults to 5 and takes effect on the
     * next setLabelData.
     */
    private int maxLabelLength =5;

    public FlowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public void setFlowOnItemClickListener(OnFlowItemClickListener listener){
        itemClickListener=listener;
    }

    public void setLabelData(List<LabelItem> labelData) {
        // The flag is reset so that addLabels always applies the multi-line margins from this
        // entry point.
        singleLine = false;
        addLabels(labelData, maxLabelLength);
    }

    private TextView createLabelView(boolean redLabel) {
        // The view is inflated with no parent. Its padding is read before the background is set
        // and applied again after, because setting a background drawable can replace the view's
        // padding.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_define_label_textview, null);
        int paddingBottom = textView.getPaddingBottom();
        int paddingTop = textView.getPaddingTop();
        int paddingRight = textView.getPaddingRight();
        int paddingLeft = textView.getPaddingLeft();
        if (redLabel) {
            textView.setBackgroundResource(R.drawable.user_label_red_selector);
        } else {
            textView.setBackgroundResource(R.drawable.user_label_selector);
        }
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return textView;
    }


    /**
     * Returns HTML text. Empty text gives "" and an empty key gives the text unchanged. A key
     * found whole is wrapped as one run; otherwise each character that also occurs in the key is
     * wrapped separately.
     */
    private String buildHighlightedText(String text, String keyText, int color) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else if (TextUtils.isEmpty(keyText)) {
            return text;
        }
        if (text.contains(keyText)) {
            return wrapWithColor(text, keyText, color);
        } else {
            return wrapEachCharWithColor(text, keyText, color);
        }
    }

    /**
     * For example, text "abc" with key "cx" gives "ab" followed by a wrapped "c".
     */
    private String wrapEachCharWithColor(String text, String keyText, int color) {
        String resultText = "";
        int length = text.length();
        for (int i = 0; i < length; i++) {
            String singleChar = text.substring(i, i + 1);
            if (keyText.contains(singleChar)) {
                resultText += wrapWithColor(singleChar, singleChar, color);
            } else {
                resultText += singleChar;
            }
        }
        return resultText;
    }

    private String wrapWithColor(String text, String keyText, int color) {
        String resultText = text;
        // For example, the colour 0xFFFF0000 gives "ffff0000". It has 8 digits, so the alpha pair
        // is dropped and the tag uses "#ff0000". A shorter hex string is used as it is.
        String colorString = Integer.toHexString(context.getResources().getColor(color));
        if (!TextUtils.isEmpty(colorString)) {
            String tempFont = "<font color=\"#";
            if (colorString.length() == 8) {
                tempFont += colorString.substring(2, 8) + "\">";
            } else {
                tempFont += colorString + "\">";
            }
            // String.replace wraps every occurrence of keyText, not only the first.
            resultText = resultText.replace(keyText,
                    tempFont + keyText + "</font>");
        }
        return resultText;
    }

    private void addLabels(List<LabelItem> labels, int labelLength) {
        // Old views are removed first, so a null list leaves the layout empty.
        this.removeAllViews();
        if (labels == null) {
            return;
        }
        this.labels = labels;
        for (int i = 0, len = labels.size(); i < len; i++) {
            String label = labels.get(i).text;
            if (TextUtils.isEmpty(label)) {
                // Empty labels are skipped, but i still counts them, so click positions match the
                // caller's list index.
                continue;
            }
            ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // With a limit of 5, the label "abcdefg" becomes "abcde". Highlighting then works on
            // this shortened text.
            if (label.length() > labelLength) {
                label = label.substring(0, labelLength);
            }

            TextView labelTextView;


            // A flagged item gets the red background and is wrapped in full. This check comes
            // before the keyword check.
            if (itemHighlight && labels.get(i).highlighted) {
                labelTextView = createLabelView(true);
                labelTextView.setText(Html.fromHtml(buildHighlightedText(label, label,
                        highlightColor)));

            } else if (keywordHighlight && !TextUtils.isEmpty(keyword)
                    && !(buildHighlightedText(label, keyword, highlightColor).equals(label))) {
                // This branch is reached only if wrapping with the keyword changed the label,
                // meaning the keyword or one of its characters occurs in it.
                labelTextView = createLabelView(true);
                labelTextView.setText(Html.fromHtml(buildHighlightedText(label, keyword,
                        highlightColor)));
            } else {
                labelTextView = createLabelView(false);
                labelTextView.setText(label);
            }

            if (singleLine) {
                setMaxLines(1);
                // In single-line mode the last label gets no right margin, so no trailing gap is
                // added.
                if (i == labels.size() - 1) {
                    p.rightMargin = 0;
                } else {
                    p.rightMargin = context.getResources().getDimensionPixelOffset(
                            R.dimen.px6);
                }
            } else {
                p.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.px30);
                p.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.px20);
            }
            // Each label gets its own listener holding its index i in the list.
            labelTextView.setOnClickListener(new ItemClickListener(this,i));
            addView(labelTextView, p);

        }

    }

    /**
     * 设置Lable自动取前n位
     * @param size
     */
    public void setLabelSize(int size){
        maxLabelLength=size;
    }



}
