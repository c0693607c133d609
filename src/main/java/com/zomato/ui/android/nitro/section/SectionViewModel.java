/*
 * Pairs a title with a list of table cell view models, forming one section of a list. Both values
 * are read here only through getters.
 */
package com.zomato.ui.android.nitro.section;

import com.zomato.ui.android.mvvm.viewmodel.ViewModel;
import com.zomato.ui.android.nitro.tablecellitem.TableCellBaseViewModel;

import java.util.ArrayList;

public class SectionViewModel extends ViewModel {
    private String title;
    private ArrayList<TableCellBaseViewModel> items;

    public String getTitle() {
        return title;
    }

    public ArrayList<TableCellBaseViewModel> getItems() {
        return items;
    }
}
