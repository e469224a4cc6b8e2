/*
 * Holds one named group of report rows with effort totals per code. The two-argument constructor
 * first keeps only rows whose efforts add up to more than zero, then builds the totals from those
 * kept rows. The setters only replace lists and never recompute totals, so totals set later need
 * not match the items.
 */
package com.peltanex.forecast.dto.reportsource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ReportUsbJiraGroupSource implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<ReportUsbJiraSource> groupItems;
    private String name;
    /**
     * One entry per effort code of the first kept row, in that row's order; empty when no row was
     * kept.
     */
    private List<ReportUsbJiraEfforts> totalEfforts;

    public ReportUsbJiraGroupSource() {

    }

    public ReportUsbJiraGroupSource(List<ReportUsbJiraSource> groupItems, String name) {
        this.keepItemsWithEfforts(groupItems);
        this.name = name;
        this.totalEfforts = new ArrayList<>();
        createEffort();
    }

    /**
     * Adds up each row's effort sums and keeps the row only if the result is positive. For
     * example, efforts of 0 and 0 drop the row, while 0 and 1.5 keep it. A null list leaves
     * groupItems null, and createEffort then adds nothing.
     */
    private void keepItemsWithEfforts(List<ReportUsbJiraSource> items) {
        if (items != null) {
            this.groupItems = new ArrayList<>();
            items.forEach(i -> {
                BigDecimal sum = i.getEfforts().stream().map(ReportUsbJiraEfforts::getSum).reduce(BigDecimal.ZERO, BigDecimal::add);
                if (sum.compareTo(new BigDecimal(0))>0) {
                    groupItems.add(i);
                }
            });
        }
    }

    /**
     * The codes come from the first kept row only, so a code that appears only in later rows gets
     * no total. Example: rows {1: 2, 2: 3} and {1: 4, 2: 0} give totals {1: 6, 2: 3}.
     */
    private void createEffort() {
        if (groupItems!=null&&!groupItems.isEmpty()&&groupItems.get(0).getEfforts()!=null){
            for ( ReportUsbJiraEfforts e: groupItems.get(0).getEfforts()) {
                this.totalEfforts.add(new ReportUsbJiraEfforts(e.getCode()));
            }

            for ( ReportUsbJiraEfforts totalE: this.totalEfforts){
                for (ReportUsbJiraSource item: groupItems){
                    for ( ReportUsbJiraEfforts e: item.getEfforts()) {
                        // Codes match by value, and a null code matches only a null code.
                        if ((totalE.getCode() == null && e.getCode() == null) || (totalE.getCode() != null && totalE.getCode().equals(e.getCode()))) {
                            totalE.plus(e.getSum());
                        }
                    }
                }
            }


        }
    }

    public List<ReportUsbJiraSource> getGroupItems() {
        return groupItems;
    }

    public void setGroupItems(List<ReportUsbJiraSource> groupItems) {
        this.groupItems = groupItems;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ReportUsbJiraEfforts> getTotalEfforts() {
        return totalEfforts;
    }

    public void setTotalEfforts(List<ReportUsbJiraEfforts> totalEfforts) {
        this.totalEfforts = totalEfforts;
    }


}
