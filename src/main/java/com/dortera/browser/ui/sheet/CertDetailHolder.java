/*
 * Shows one detail row of a site's SSL certificate inside a list owned by a CertificateHolder. The
 * constructor inflates a two-text row once. bind takes the row kind from the ordinal of the
 * element at the given position in the owner's certificate list. It then fills the label with a
 * fixed string resource and the value with data from the certificate held by the owner's site.
 */
package com.dortera.browser.ui.sheet;

import android.net.http.SslCertificate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.Bindable;
import com.dortera.browser.R;
import com.dortera.browser.core.ThemeSwitcher;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class CertDetailHolder extends RecyclerView.ViewHolder implements Bindable {
    public final CertificateHolder owner;
    public final TextView label;
    public final TextView val;

    public CertDetailHolder(CertificateHolder owner, ViewGroup viewGroup) {
        // Inflated through ThemeSwitcher with the site's host so the row follows the current
        // theme. The view is not attached to the parent here; the RecyclerView does that.
        super(ThemeSwitcher.inflate(owner.site.host, R.layout.element_site_cert_item, viewGroup, false));
        this.owner = owner;

        View view = this.itemView;
        this.label = view.findViewById(R.id.head);
        this.val = view.findViewById(R.id.body);
    }

    @Override
    public final void bind(int i) {
        CertificateHolder certificateHolder = this.owner;
        // The row kind comes from the ordinal, not from the position, so the certificate list's
        // order decides which rows appear. An ordinal above 3 matches no case and leaves the
        // recycled row's texts as they were.
        int index = certificateHolder.certificates.get(i).ordinal();

        switch (index) {
            case 0: {
                TextView textView = this.label;
                textView.setText(R.string.cert_issued_to);

                String string = "";
                SslCertificate cer = certificateHolder.site.certificate;
                SslCertificate.DName dname = cer.getIssuedBy();
                // Rows 0 and 1 show only the common name of a distinguished name read from the
                // certificate.
                string = dname.getCName();

                this.val.setText(string);
                break;
            }
            case 1: {
                TextView textView = this.label;
                textView.setText(R.string.cert_issued_by);

                String string = "";
                SslCertificate cer = certificateHolder.site.certificate;
                SslCertificate.DName dname = cer.getIssuedTo();
                string = dname.getCName();

                this.val.setText(string);
                break;
            }
            case 2: {
                TextView textView = this.label;
                textView.setText(R.string.cert_valid_from);

                String string = "";
                SimpleDateFormat format;
                SslCertificate cer = certificateHolder.site.certificate;
                Date date = cer.getValidNotBeforeDate();

                // A missing validity date leaves the value empty.
                if (date != null) {
                    try {
                        // The pattern gives an unpadded day, a short month name, a four-digit
                        // year, the literal word at, and an unpadded 24-hour hour with two-digit
                        // minutes, in the default locale.
                        format = new SimpleDateFormat("d MMM yyyy 'at' H:mm");
                        string = format.format(date);
                    } catch (Exception e) {
                        // If formatting throws, the value falls back to Date.toString().
                        string = date.toString();
                    }
                }

                this.val.setText(string);
                break;
            }
            case 3: {
                TextView textView = this.label;
                textView.setText(R.string.cert_valid_until);

                String string = "";
                SimpleDateFormat format;
                SslCertificate cer = certificateHolder.site.certificate;
                Date date = cer.getValidNotAfterDate();

                if (date != null) {
                    try {
                        format = new SimpleDateFormat("d MMM yyyy 'at' H:mm");
                        string = format.format(date);
                    } catch (Exception e) {
                        string = date.toString();
                    }
                }

                this.val.setText(string);
                break;
            }
        }
    }

}
