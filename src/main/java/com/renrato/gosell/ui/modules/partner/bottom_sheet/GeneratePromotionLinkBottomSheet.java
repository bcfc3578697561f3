/*
 * A bottom sheet that shows a store link ending in ?ref= plus the partner code, and copies it to
 * the clipboard when the copy button is pressed. The caller must set the partner code before the
 * view is created, because the link is built once in onViewCreated.
 */
package com.renrato.gosell.ui.modules.partner.bottom_sheet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseBottomSheetDialogFragment;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.GoSellToast;

/** Shows the store link that carries the partner's code, with a button that copies it. */
public class GeneratePromotionLinkBottomSheet extends BaseBottomSheetDialogFragment {

    /**
     * Read once, when the link is built in onViewCreated.
     */
    private String partnerCode;
    private long partnerId;

    /**
     * Must be called before the sheet's view is created; setting it later does not change the link
     * already shown.
     */
    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public void setPartnerId(long partnerId) {
        this.partnerId = partnerId;
    }

    @Override
    public int getLayoutDialog() {
        return R.layout.bottom_sheet_partner_promotion_link;
    }

    /**
     * Left empty; the view is set up in onViewCreated, where the inflated view is available.
     */
    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For example, a code of ABC gives the store URL followed by /?ref=ABC.
        String link = getString(R.string.partner_store_url) + "/?ref=" + partnerCode;
        ((TextView) view.findViewById(R.id.tvPartnerPromotionLink)).setText(link);
        view.findViewById(R.id.tvPartnerPromotionLinkCopy).setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // The click handler captures the link built above, so it copies exactly the text
                // on screen.
                ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.partner_promotion_link_title), link));
                // Confirms the copy with a short toast.
                GoSellToast.shortMessage(R.string.partner_promotion_link_copied);
            }
        });
    }
}
