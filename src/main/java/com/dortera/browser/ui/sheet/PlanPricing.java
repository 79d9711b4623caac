/*
 * Reads a Play Billing product's subscription offers into monthly and yearly prices and trial
 * lengths. The constructor walks each offer. Base plans, which have no offer id, give prices in
 * micros when tagged "m" or "y". Offers with the id "trial" give trial days through
 * parseTrialDays. Other plan tags are ignored, and a null product or offer list leaves every field
 * at zero or null.
 */
package com.dortera.browser.ui.sheet;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PlanPricing {

    /**
     * Matches ISO-8601 periods such as P7D or P1M; it is reset for every phase, so calls to
     * parseTrialDays share its state.
     */
    public final Matcher periodMatcher;
    public final ProductDetails details;
    public int monthlyTrialDays, yearlyTrialDays;
    public long monthlyPrice, yearlyPrice;
    public String billingPeriod;

    public PlanPricing(ProductDetails details) {
        this.periodMatcher = Pattern.compile("^P([0-9]+)([DWMY])$").matcher("");
        this.details = details;
        if (details == null) return;
        if (details.getSubscriptionOfferDetails() == null) return;
        for (Object o : details.getSubscriptionOfferDetails()) {
            ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) o;
            String id = offer.getOfferId();
            String tag = offer.getBasePlanId();
            if (id == null) {
                for (Object p : offer.getPricingPhases().getPricingPhaseList()) {
                    ProductDetails.PricingPhase pricing = (ProductDetails.PricingPhase) p;
                    // Holds the currency code of the last phase seen across all base plans.
                    billingPeriod = pricing.getPriceCurrencyCode();
                    switch (tag) {
                        case "m":
                            // Micros: a price of 4.99 is 4990000. When a plan has several phases,
                            // the last one wins.
                            monthlyPrice = pricing.getPriceAmountMicros();
                            break;
                        case "y":
                            yearlyPrice = pricing.getPriceAmountMicros();
                            break;
                    }
                }
            } else if ("trial".equals(id)) {
                switch (tag) {
                    case "m":
                        monthlyTrialDays = parseTrialDays(offer);
                        break;
                    case "y":
                        yearlyTrialDays = parseTrialDays(offer);
                        break;
                }
            }
        }
    }

    // Length in days of the first free phase, with months and years approximated
    public final int parseTrialDays(ProductDetails.SubscriptionOfferDetails offer) {
        for (Object p : offer.getPricingPhases().getPricingPhaseList()) {
            ProductDetails.PricingPhase pricing = (ProductDetails.PricingPhase) p;
            // Only free phases count, and the first free one whose period matches the pattern
            // decides the result.
            if (pricing.getPriceAmountMicros() != 0L) continue;
            String period = pricing.getBillingPeriod();
            if (periodMatcher.reset(period).matches()) {
                String amt = periodMatcher.group(1);
                String unit = periodMatcher.group(2);
                if (amt == null || unit == null) continue;
                // Example: P1M gives 30, P2W gives 14 and P1Y gives 365, while P3D falls through
                // to 3.
                int a = Integer.parseInt(amt);
                if (unit.equals("Y")) {
                    return a * 365;
                } else if (unit.equals("M")) {
                    return a * 30;
                } else if (unit.equals("W")) {
                    return a * 7;
                }
                return a;
            }
        }
        // No free phase, or none with a matching period, means no trial.
        return 0;
    }
}
