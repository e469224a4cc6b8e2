/*
 * Turns a flat list of report rows into groups by business owner. Adjacent rows with the same
 * business owner, work item and request are merged into one row. The merged row's current time is
 * split into one effort bucket per report column by company code. Merged rows are then grouped by
 * owner in first-seen order through ReportUsbJiraGroupSource, which drops rows with no effort.
 * Groups left without any effort-bearing row are removed.
 */
package com.peltanex.forecast.dto.reportsource;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Aggregate class factory groups items from ReportUsbJiraSource
 */
public class ReportUsbJiraGroupSourceAssembler {

    private ReportUsbJiraGroupSourceAssembler() {
    }

    public static ReportUsbJiraGroupSource createReportJiraGroupSource(String name, List<ReportUsbJiraSource> list) {
        return new ReportUsbJiraGroupSource(list, name);
    }

    /**
     * Merging only joins adjacent rows, so rows with equal owner, work item and request must
     * already sit next to each other. Otherwise the same key yields several merged rows. columList
     * fixes the order and codes of each merged row's efforts.
     */
    public static List<ReportUsbJiraGroupSource> createReportSourceList(List<ReportUsbJiraSource> jiraSourceObjectList, List<ReportUsbJiraColumns> columList) {
        List<ReportUsbJiraGroupSource> result = new ArrayList<>();
        List<String> listName = new ArrayList<>();
        List<ReportUsbJiraSource> groupItems = new ArrayList<>();
        ReportUsbJiraSource tempItem = null;

        for (ReportUsbJiraSource item : jiraSourceObjectList) {
            if (equalsItems(item,tempItem) && tempItem !=null){
                // вычисляем трудозатраты для каждого столбца
                calcEfforts(item, tempItem);
                // The merged row's prevTimeSpent, actual and curTotal are summed here. Its
                // curTimeSpent keeps the first row's value, and every row's current time is
                // counted only through the efforts.
                tempItem.setPrevTimeSpent(tempItem.getPrevTimeSpent().add(item.getPrevTimeSpent()));
                tempItem.setActual(tempItem.getActual().add(item.getActual()));
                tempItem.setCurTotal(tempItem.getCurTotal().add(item.getCurTotal()));
            } else {
                if (tempItem != null) {
                    groupItems.add(tempItem);
                }
                // A new key starts a new merged row: a copy of this row with fresh zero efforts,
                // one per column. This row's own time is then added to those efforts.
                tempItem = copyItem(item);
                tempItem.setEfforts(createEfforts(columList));
                calcEfforts(item, tempItem);
            }
        }
        // добавляем последнее значение
        if (tempItem != null) {
            groupItems.add(tempItem);
        }
        // Collects distinct owners, null included, in the order they first appear among merged
        // rows.
        for (ReportUsbJiraSource item : groupItems) {
            if (listName.contains(item.getBusinessOwner())){
                continue;
            }
           listName.add(item.getBusinessOwner());
        }
        for( String name: listName){
            List <ReportUsbJiraSource> reportItems = new ArrayList<>();
            for (ReportUsbJiraSource item : groupItems){
                // A null name matches only rows whose owner is null.
                if ((name==null && item.getBusinessOwner() == null) || (name!=null && name.equals(item.getBusinessOwner()))){
                    reportItems.add(item);
                }
            }
            result.add(createReportJiraGroupSource(name, reportItems));
        }
        // Drops a group when none of its kept rows has a non-empty effort list. This includes a
        // group whose rows were all removed for having zero effort.
        return result.stream().filter(item -> !checkEmptyEfforts(item.getGroupItems())).collect(Collectors.toList());
    }


    private static boolean checkEmptyEfforts(List<ReportUsbJiraSource> items){
        for (ReportUsbJiraSource item: items) {
            if (item.getEfforts() != null && !item.getEfforts().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares the three key fields, treating two nulls as equal and null against a value as
     * different in either direction. Any null argument gives false.
     */
    private static Boolean equalsItems(ReportUsbJiraSource item1, ReportUsbJiraSource item2) {
        if ( item1!= null && item2 !=null) {
            if (item1.getBusinessOwner() == null && item2.getBusinessOwner() != null) {
                return false;
            }
            if (item1.getWorkitem() == null && item2.getWorkitem() != null) {
                return false;
            }
            if (item1.getRequests() == null && item2.getRequests() != null) {
                return false;
            }
            return (item1.getBusinessOwner() == null && item2.getBusinessOwner() == null || item1.getBusinessOwner().equals(item2.getBusinessOwner()))
                    && (item1.getWorkitem() == null && item2.getWorkitem() == null || item1.getWorkitem().equals(item2.getWorkitem()))
                    && (item1.getRequests() == null && item2.getRequests() == null || item1.getRequests().equals(item2.getRequests()));
        }
        return false;
    }

    /**
     * Adds the row's curTimeSpent to exactly one effort of the merged row. That is the first
     * effort whose code equals the row's company or, when the company is not among the non-null
     * codes, the first null-code effort. Example: codes [1, 2, null] with company 7 put the time
     * in the null-code effort, company 2 puts it under code 2, and a null company also goes to the
     * null-code effort. With no matching code and no null-code column, the time is added nowhere.
     */
    private static void calcEfforts(ReportUsbJiraSource item, ReportUsbJiraSource tempItem) {
        List<Integer> listCode = new ArrayList<>();
        tempItem.getEfforts().stream().filter(s -> s.getCode() != null).forEach(codeItem -> listCode.add(codeItem.getCode()));
        for (ReportUsbJiraEfforts effort : tempItem.getEfforts()) {
            if ((effort.getCode() == null && !listCode.contains(item.getCompany())) || (effort.getCode() != null && effort.getCode().equals(item.getCompany()))) {
                effort.plus(item.getCurTimeSpent());
                break;
            }
        }
    }

    /**
     * Copies every field by reference into a new row; a null source gives an empty row. The
     * efforts list is shared with the source, so the caller replaces it before adding to it.
     */
    private static ReportUsbJiraSource copyItem(ReportUsbJiraSource item) {
        ReportUsbJiraSource result = new ReportUsbJiraSource();
        if (item == null) {
            return result;
        }
        result.setBusinessOwner(item.getBusinessOwner());
        result.setRequests(item.getRequests());
        result.setWorkitem(item.getWorkitem());
        result.setDescription(item.getDescription());
        result.setType(item.getType());
        result.setRegulatorAudit(item.getRegulatorAudit());
        result.setEstimation(item.getEstimation());
        result.setPrevTimeSpent(item.getPrevTimeSpent());
        result.setCurTimeSpent(item.getCurTimeSpent());
        result.setCurTotal(item.getCurTotal());
        result.setActual(item.getActual());
        result.setStatus(item.getStatus());
        result.setClosingDate(item.getClosingDate());
        result.setCreateDate(item.getCreateDate());
        result.setCompany(item.getCompany());
        result.setEfforts(item.getEfforts());
        result.setDescrFull(item.getDescrFull());
        result.setRequester(item.getRequester());
        return result;
    }

    /**
     * One zero effort per column, in column order, each carrying that column's code.
     */
    private static List<ReportUsbJiraEfforts> createEfforts(List<ReportUsbJiraColumns> columList){
        List<ReportUsbJiraEfforts> listEfforts = new ArrayList<>();
        for (ReportUsbJiraColumns column: columList) {
            listEfforts.add(new ReportUsbJiraEfforts(column.getCode()));
        }
        return listEfforts;
    }
}
