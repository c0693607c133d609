/*
 * Mutable form state: name, mobile, country id and ISD code.
 */
package com.zomato.ui.android.activities.personaldetails;

public class PersonalDetailsModel {
    public String name;
    public String mobile;
    public int countryId;
    public int isdCode;
}
