/*
 * Keeps a running BigDecimal total under an Integer code. Each constructor starts sum at zero
 * unless it is given a non-null sum, and plus adds to that total, counting null as zero.
 */
package com.peltanex.forecast.dto.reportsource;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReportUsbJiraEfforts implements Serializable {
	private static final long serialVersionUID = 1L;
	
    private BigDecimal sum;
    private Integer code;
    
    public ReportUsbJiraEfforts() {
    	sum = new BigDecimal(0);
    }
    
    public ReportUsbJiraEfforts(Integer code) {
    	this.code = code;
    	sum = new BigDecimal(0);
    }

    public ReportUsbJiraEfforts(BigDecimal sum, Integer code) {
    	this.sum = sum == null ? new BigDecimal(0) : sum;
    	this.code = code;
    }
    
    /**
     * Starting from 2.5, plus(null) leaves 2.5 and plus(1.25) gives 3.75.
     */
    public void plus(BigDecimal sum) {
    	this.sum = this.sum.add( sum == null ? new BigDecimal(0) : sum ); 
    }
	/**
	 * @return the sum
	 */
	public BigDecimal getSum() {
		return sum;
	}
	/**
	 * @param sum the sum to set
	 */
	public void setSum(BigDecimal sum) {
		this.sum = sum;
	}
	/**
	 * @return the code
	 */
	public Integer getCode() {
		return code;
	}
	/**
	 * @param code the code to set
	 */
	public void setCode(Integer code) {
		this.code = code;
	}
}
