/*
 * Holds a forecast row for a person, project and month, and works out its capacity and utilization
 * figures once, in the constructor. Text fields that arrive null are replaced with "-", and the
 * percentage capacity is scaled to a fraction. From capacity, md and days the constructor then
 * computes capacityMd, utilizationEd and utilizationFull. The setters change single fields and
 * recompute nothing, so setting md, days or capacity later leaves the derived fields as they were.
 */
package com.peltanex.forecast.dto.reportsource;

import com.peltanex.forecast.util.ForecastConstants;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReportForecastSource implements Serializable {
	private static final long serialVersionUID = 1L;

	private String ibmIdPers;
	private String persName;
	private String project;
	private BigDecimal md;
	private String month;
	private String fp;
	private Integer rCheck;
	/**
	 * The full constructor stores this flag inverted, not as the value passed in.
	 */
	private Integer pCheck;
	/**
	 * No constructor sets this field, so it stays null until setCustome is called.
	 */
	private Integer custome;
	private String department;
	private String teamRole;
	private String company;
	private String type;
	private Integer days;
	private BigDecimal capacity; // employee capacity
	/**
	 * Equals capacity times days. Only the full constructor fills it in.
	 */
	private BigDecimal capacityMd;
	private BigDecimal utilizationEd;
	/**
	 * Gives md per day for every MD type, unlike utilizationEd, which is non-zero only when
	 * idTypeOfMd is 2.
	 */
	private BigDecimal utilizationFull;
	private String typeOfMd;
	private String typeOfProject;
	
	/**
	 * bl and groupSkills start as "-" in the full constructor and change only through their
	 * setters.
	 */
	private String bl;
	private String groupSkills;

	public ReportForecastSource() {
	}

	/**
	 * pCheck and days must be non-null, or a NullPointerException is thrown. md must be non-null
	 * whenever days is non-zero. idTypeOfMd is not stored and only decides whether utilizationEd
	 * is computed.
	 */
	public ReportForecastSource(String ibmIdPers, String persName, String project, BigDecimal md, String month, String fp, Integer rCheck,
			Integer pCheck, String department, String teamRole, String company, String type, Integer days, BigDecimal capacity, Integer idTypeOfMd,
			String typeOfMd, String typeOfProject) {
		super();
		// Each null text field becomes "-" so the row holds a placeholder instead. md, month, fp,
		// rCheck and days are stored as given.
		this.ibmIdPers = ibmIdPers == null ? "-" : ibmIdPers;
		this.persName = persName == null ? "-" : persName;
		this.project = project == null ? "-" : project;
		this.md = md;
		this.month = month;
		this.fp = fp;
		this.rCheck = rCheck;
		// Inverts the flag: 0 becomes 1, and any other value, such as 1 or 5, becomes 0.
		this.pCheck = pCheck.equals(0) ? 1 : 0;
		this.department = department == null ? "-" : department;
		this.teamRole = teamRole == null ? "-" : teamRole;
		this.company = company == null ? "-" : company;
		this.type = type == null ? "-" : type;
		this.days = days;
		// The incoming capacity is a percentage, so 80 becomes 0.8. A null capacity becomes 0, so
		// the multiplication below never sees null.
		this.capacity = capacity == null ? new BigDecimal(0) : capacity.divide(new BigDecimal(100));
		this.typeOfMd = typeOfMd == null ? "-" : typeOfMd;
		this.typeOfProject = typeOfProject == null ? "-" : typeOfProject;

		// Must run after the capacity step because it reads the scaled value: 0.8 with 20 days
		// gives 16.0.
		capacityMd = this.capacity.multiply( new BigDecimal(days)  );
		// Set only when idTypeOfMd is 2 and days is non-zero; otherwise it is 0. md must then be
		// non-null. Rounded up at scale 2: 15 / 20 = 0.75, 10 / 3 = 3.34.
		utilizationEd = idTypeOfMd != null && idTypeOfMd.equals(2) && days != null && !days.equals(0) ?  
				md.divide(new BigDecimal(days), ForecastConstants.TWO_DIGITS_SCALE, BigDecimal.ROUND_CEILING) : new BigDecimal(0);

		// Uses the same scale and ceiling rounding as utilizationEd but does not check idTypeOfMd:
		// md 18 over 20 days gives 0.90, and zero days gives 0.
		utilizationFull = days != null && !days.equals(0) ?  
				md.divide(new BigDecimal(days), ForecastConstants.TWO_DIGITS_SCALE, BigDecimal.ROUND_CEILING) : new BigDecimal(0);
		
		bl = "-";
		groupSkills = "-";
	}
	

	public String getIbmIdPers() {
		return ibmIdPers;
	}

	public void setIbmIdPers(String ibmIdPers) {
		this.ibmIdPers = ibmIdPers;
	}

	public String getPersName() {
		return persName;
	}

	public void setPersName(String persName) {
		this.persName = persName;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public BigDecimal getMd() {
		return md;
	}

	public void setMd(BigDecimal md) {
		this.md = md;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getFp() {
		return fp;
	}

	public void setFp(String fp) {
		this.fp = fp;
	}

	public Integer getrCheck() {
		return rCheck;
	}

	public void setrCheck(Integer rCheck) {
		this.rCheck = rCheck;
	}

	public Integer getpCheck() {
		return pCheck;
	}

	public void setpCheck(Integer pCheck) {
		this.pCheck = pCheck;
	}

	public Integer getCustome() {
		return custome;
	}

	public void setCustome(Integer custome) {
		this.custome = custome;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getTeamRole() {
		return teamRole;
	}

	public void setTeamRole(String teamRole) {
		this.teamRole = teamRole;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getDays() {
		return days;
	}

	public void setDays(Integer days) {
		this.days = days;
	}

	public BigDecimal getCapacity() {
		return capacity;
	}

	public void setCapacity(BigDecimal capacity) {
		this.capacity = capacity;
	}

	public BigDecimal getCapacityMd() {
		return capacityMd;
	}

	public void setCapacityMd(BigDecimal capacityMd) {
		this.capacityMd = capacityMd;
	}

	public BigDecimal getUtilizationEd() {
		return utilizationEd;
	}

	public void setUtilizationEd(BigDecimal utilizationEd) {
		this.utilizationEd = utilizationEd;
	}

	public BigDecimal getUtilizationFull() {
		return utilizationFull;
	}

	public void setUtilizationFull(BigDecimal utilizationFull) {
		this.utilizationFull = utilizationFull;
	}

	public String getTypeOfMd() {
		return typeOfMd;
	}

	public void setTypeOfMd(String typeOfMd) {
		this.typeOfMd = typeOfMd;
	}

	public String getTypeOfProject() {
		return typeOfProject;
	}

	public void setTypeOfProject(String typeOfProject) {
		this.typeOfProject = typeOfProject;
	}

	/**
	 * @return the bl
	 */
	public String getBl() {
		return bl;
	}

	/**
	 * @param bl the bl to set
	 */
	public void setBl(String bl) {
		this.bl = bl;
	}

	/**
	 * @return the groupSkills
	 */
	public String getGroupSkills() {
		return groupSkills;
	}

	/**
	 * @param groupSkills the groupSkills to set
	 */
	public void setGroupSkills(String groupSkills) {
		this.groupSkills = groupSkills;
	}
}
