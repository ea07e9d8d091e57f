package com.zenmero.www.zenmero.util.hotel;

import okhttp3.HttpUrl;

import org.threeten.bp.Clock;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * API for generating booking.com and Zenmero affiliate URLs for Hotels queries.
 */
public final class Hotels {

    static final String SOURCE_TAG = "r2r_Android";
    static final String AFFILIATE_ID = "YOUR_AFFILIATE_ID";

    private static final DateTimeFormatter YEAR_MONTH_FORMATTER = DateTimeFormatter.ofPattern("yyyy-M");

    /**
     * Each setter appends a parameter, so calling one twice puts the key in the URL twice.
     */
    private HttpUrl.Builder urlBuilder;
    /**
     * Package-private so the date used in the uuid() label can be fixed.
     */
    Clock clock;

    /**
     * Convenience method to start building a basic booking.com URL with a single destination.
     */
    public static Hotels in(String city) {
        return new Hotels()
                .destination(city);
    }

    private Hotels() {
        urlBuilder = HttpUrl.parse("https://www.booking.com/searchresults.en.html").newBuilder();
        // Encoded variants keep existing percent sequences as given, so values should already be
        // URL-encoded.
        urlBuilder.addEncodedQueryParameter("aid", AFFILIATE_ID);
        clock = Clock.systemDefaultZone();
    }

    /**
     * @param city A string that represents the destination.
     */
    Hotels destination(String city) {
        urlBuilder.addEncodedQueryParameter("city", city);
        return this;
    }

    public Hotels currencyCode(String code) {
        urlBuilder.addEncodedQueryParameter("selected_currency", code);
        return this;
    }

    /**
     * @param languageCode the code of the language to be used.
     */
    public Hotels languageCode(String languageCode) {
        urlBuilder.addEncodedQueryParameter("lang", languageCode);
        return this;
    }

    /**
     * @param rooms number of rooms required.
     */
    public Hotels roomCount(int rooms) {
        urlBuilder.addEncodedQueryParameter("no_rooms", String.valueOf(rooms));
        return this;
    }

    /**
     * @param adults number of adults.
     */
    public Hotels adults(int adults) {
        urlBuilder.addEncodedQueryParameter("group_adults", String.valueOf(adults));
        return this;
    }

    /**
     * @param childCount number of children being checked in; each is given the age 12.
     */
    public Hotels children(int childCount) {
        // Zero adds nothing. For 3 children the URL gets group_children=3 followed by age=12 three
        // times.
        if (childCount == 0) return this;
        urlBuilder.addEncodedQueryParameter("group_children", String.valueOf(childCount));
        for (int i = 0; i < childCount; i ++) {
            urlBuilder.addEncodedQueryParameter("age", String.valueOf(12));
        }
        return this;
    }

    public Hotels checkin(LocalDate date) {
        // The month has no leading zero, and the day of month is sent separately, also unpadded. A
        // check-in on the ninth gives checkin_monthday=9.
        String yearMonth = date.format(YEAR_MONTH_FORMATTER);
        String monthDay = String.valueOf(date.getDayOfMonth());

        urlBuilder.addEncodedQueryParameter("checkin_year_month", yearMonth);
        urlBuilder.addEncodedQueryParameter("checkin_monthday", monthDay);
        return this;
    }

    public Hotels checkout(LocalDate date) {
        String yearMonth = date.format(YEAR_MONTH_FORMATTER);
        String monthDay = String.valueOf(date.getDayOfMonth());

        urlBuilder.addEncodedQueryParameter("checkout_year_month", yearMonth);
        urlBuilder.addEncodedQueryParameter("checkout_monthday", monthDay);
        return this;
    }


    /**
     * Sets r2rId, source tag and date in label.
     *
     * @param r2rId the ID placed first in the label.
     *
     */
    public Hotels uuid(String r2rId) {
        // The label is "id,r2r_Android,,yyyyMMdd" with an empty third field. The date is today
        // according to clock, read when this is called.
        String label = String.format("%s,%s,,%s", r2rId, SOURCE_TAG, LocalDate.now(clock).format(DateTimeFormatter.BASIC_ISO_DATE));
        urlBuilder.addEncodedQueryParameter("label", label);
        return this;
    }


    public HttpUrl asHttpUrl() {
        return urlBuilder.build();
    }


    public String asUrl() {
        return asHttpUrl().toString();
    }
}
