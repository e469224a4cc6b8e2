/*
 * Maps one row of frc_forecast_claiming_source, an hours amount on a date, to a JPA entity, and
 * carries the named JPQL and native queries that total those rows for rule checks, per-person
 * views, agreements, consolidation and lack-of-time reports. Each row points to a person, a
 * workitem and a fact-plan type. The queries place a row in a Period by checking that its action
 * date lies between the period's start and end. Callers run the queries by name through an
 * EntityManager and bind the named or positional parameters written in each query text. The
 * accessors only move values in and out of the fields the provider fills.
 */
package com.peltanex.forecast.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.peltanex.forecast.dto.DataStatusEnum;
import com.peltanex.forecast.dto.DocumentLoadTypeEnum;
import com.peltanex.forecast.entity.converter.DataStatusConverter;
import com.peltanex.forecast.entity.converter.DocumentLoadTypeConverter;
import com.peltanex.forecast.serial.JsonEnumSerializer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;

/**
 * Rows are keyed by ID_LINE, which comes from a sequence, and the three many-to-one links load
 * eagerly through outer joins. Every period lookup in the queries joins on start <= actionDate <=
 * end for one period type, so a claim is counted once for each period it matches. Sums stay
 * correct only while periods of one type do not overlap. A filter written as :param IS NULL OR ...
 * treats a null binding as no filter. Each JPQL constructor expression must list its values in the
 * order the target DTO constructor declares them.
 */
@Entity
@Table(name = "frc_forecast_claiming_source")
@NamedQueries({
			// findByAllParams ignores any id bound as null but needs both period bounds, and its
			// range is half-open: with periodStart on day 1 and periodEnd on day 8, a row dated
			// day 8 is left out. findByPerformerNameAndPeriod uses BETWEEN and keeps both ends.
			// The four rule queries group at least by person, workitem, activity description and
			// type-2 period end, and drop groups whose hours sum to 0. In
			// findForecastClmSourceJiraSubRules the date range appears only inside EXISTS, so one
			// row in range brings back that activity's rows from every date. findAllForAgreements
			// and findForConsolidate return Object[] rows in select order.
			@NamedQuery( name = "ForecastClaimingSource.findAll",
					query = "select o from ForecastClaimingSource o"),
			@NamedQuery( name = "ForecastClaimingSource.findByCompanyId",
					query = "select o from ForecastClaimingSource o where o.person.company.companyId = :companyId"),
			@NamedQuery( name = "ForecastClaimingSource.findByAllParams",
					query = "select o from ForecastClaimingSource o where (:personId is null or o.person.personId = :personId) and (:workitemId is null or o.workitem.workitemId = :workitemId) and (:fpId is null or o.factPlanType.fpId = :fpId) and (o.actionDate >= :periodStart and o.actionDate < :periodEnd)"),
			@NamedQuery( name = "ForecastClaimingSource.findByPerformerNameAndPeriod",
					query = "select o from ForecastClaimingSource o where (o.person.performerName = :performerName) and o.actionDate between :start and :end"),
			@NamedQuery( name = "ForecastClaimingSource.findForecastClmSource4Rules", query = "SELECT new com.peltanex.forecast.dto.clmsource.ForecastClmSource4Rules( \n"
			+ "   src.workitem.account.accountId, \n" + "   src.workitem.account.ibmAccId, \n"
			+ "   src.workitem.account.name, \n" + "   src.workitem.workitemId, \n" + "   src.workitem.ibmWiId, \n"
			+ "   src.workitem.name, \n" + "   pr.periodEnd, \n" + "   src.person.personId, \n"
			+ "   src.person.ibmPersId, \n" + "   src.person.performerName, \n" + "   src.activityDescription, \n"
			+ "   SUM(src.hours)) FROM ForecastClaimingSource src  JOIN Period pr ON src.actionDate >= pr.periodStart    			\t\t\t\t  AND src.actionDate <= pr.periodEnd	                  AND pr.periodType.periodTypeId = 2 WHERE src.actionDate >= :dateFrom   AND src.actionDate <= :dateTo   AND src.workitem.local != 2   AND src.factPlanType.fpId = 2  GROUP BY \n"
			+ "    src.workitem.account.accountId,\n" + "    src.workitem.account.ibmAccId,\n"
			+ "    src.workitem.account.name,\n" + "    src.workitem.workitemId,\n" + "    src.workitem.ibmWiId,\n"
			+ "    src.workitem.name,\n" + "    pr.periodEnd,\n" + "    src.person.personId,\n"
			+ "    src.person.ibmPersId,\n" + "    src.person.performerName,\n" + "    src.activityDescription"
			+ " HAVING SUM(src.hours) != 0"),
			@NamedQuery(
					name = "ForecastClaimingSource.findForecastClmSourceDateRule",
					query = "SELECT  new com.peltanex.forecast.dto.clmsource.ForecastClmSourceDateRule(\n"
							+ "   src.workitem.account.accountId,\n" + "   src.workitem.account.ibmAccId,\n"
							+ "   src.workitem.account.name,\n" + "   src.workitem.workitemId,\n"
							+ "   src.workitem.ibmWiId,\n" + "   src.workitem.name,\n" + "   pr.periodEnd,\n"
							+ "   src.person.personId,\n" + "   src.person.ibmPersId,\n"
							+ "   src.person.performerName,\n" + "   src.activityDescription,\n"
							+ "   SUM(src.hours),\n" + "   src.workitem.openDate,\n"
							+ "   src.workitem.closeDate,\n" + "   src.actionDate)"
							+ " FROM ForecastClaimingSource src  "
							+ "JOIN Period pr ON src.actionDate >= pr.periodStart    			\n"
							+ "\t\t\t\t  AND src.actionDate <= pr.periodEnd	                  "
							+ "AND pr.periodType.periodTypeId = 2 WHERE src.actionDate >= :dateFrom   "
							+ "AND src.actionDate <= :dateTo   AND src.workitem.local != 2   "
							+ "AND src.factPlanType.fpId = 2   AND (   (src.workitem.openDate  IS NOT NULL AND src.actionDate < src.workitem.openDate ) \n"
							+ "       OR (src.workitem.closeDate IS NOT NULL AND src.actionDate > src.workitem.closeDate))  GROUP BY \n"
							+ "    src.workitem.account.accountId,\n" + "    src.workitem.account.ibmAccId,\n"
							+ "    src.workitem.account.name,\n" + "    src.workitem.workitemId,\n"
							+ "    src.workitem.ibmWiId,\n" + "    src.workitem.name,\n" + "    pr.periodEnd,\n"
							+ "    src.person.personId,\n" + "    src.person.ibmPersId,\n"
							+ "    src.person.performerName,\n" + "    src.activityDescription,\n"
							+ "    src.workitem.openDate,\n" + "    src.workitem.closeDate,\n"
							+ "    src.actionDate" + " HAVING SUM(src.hours) != 0"),
			@NamedQuery(
					name = "ForecastClaimingSource.findForecastClmSourceJiraSubRules",
					query = "SELECT new com.peltanex.forecast.dto.clmsource.ForecastClmSourceJiraSubRules(\n"
							+ "    src.workitem.account.accountId,\n" + "    src.workitem.account.ibmAccId,\n"
							+ "    src.workitem.account.name,\n" + "    src.workitem.workitemId,\n"
							+ "    src.workitem.ibmWiId,\n" + "    src.workitem.name,\n" + "    pr.periodEnd,\n"
							+ "    src.person.personId,\n" + "    src.person.ibmPersId,\n"
							+ "    src.person.performerName,\n" + "    src.activityDescription,\n"
							+ "    SUM(src.hours),\n" + "    src.actionDate)\n"
							+ "    FROM ForecastClaimingSource src\n" + "\t JOIN JiraData jd ON src.activityDescription = jd.key\n"
							+ "  JOIN Period pr ON src.actionDate >= pr.periodStart    			\n"
							+ "\t\t\t\t  AND src.actionDate <= pr.periodEnd	                  AND pr.periodType.periodTypeId = 2\n"
							+ " WHERE    \n" + "    src.workitem.local != 2\n" + "   AND src.factPlanType.fpId = 2\n"
							+ "\t  AND jd.issueType = 'Sub-task'\n"
							+ "   AND EXISTS (SELECT src1.activityDescription"
							+ " FROM ForecastClaimingSource src1\n"
							+ "\t\t\t\tWHERE src1.actionDate >= :dateFrom AND src1.actionDate <= :dateTo AND \n"
							+ "\t\t\t\tsrc1.activityDescription = src.activityDescription)" + "  GROUP BY \n"
							+ "    src.workitem.account.accountId,\n" + "    src.workitem.account.ibmAccId,\n"
							+ "    src.workitem.account.name,\n" + "    src.workitem.workitemId,\n"
							+ "    src.workitem.ibmWiId,\n" + "    src.workitem.name,\n" + "    pr.periodEnd,\n"
							+ "    src.person.personId,\n" + "    src.person.ibmPersId,\n"
							+ "    src.person.performerName,\n" + "    src.activityDescription,\n"
							+ "    src.actionDate" + " HAVING SUM(src.hours) != 0"),
			@NamedQuery(
					name = "ForecastClaimingSource.findForecastClmSourceJiraClosedRules",
					query = "SELECT new com.peltanex.forecast.dto.clmsource.ForecastClmSourceJiraClosedRules(\n"
							+ "    src.workitem.account.accountId,\n" + "    src.workitem.account.ibmAccId,\n"
							+ "    src.workitem.account.name,\n" + "    src.workitem.workitemId,\n"
							+ "    src.workitem.ibmWiId,\n" + "    src.workitem.name,\n" + "    pr.periodEnd,\n"
							+ "    src.person.personId,\n" + "    src.person.ibmPersId,\n"
							+ "    src.person.performerName,\n" + "    src.activityDescription,\n"
							+ "    SUM(src.hours),\n" + "    src.actionDate,\n" + "    jd.responsiblePerson,\n"
							+ "    jd.resolvedDate,\n" + "    jd.status)\n" + "    FROM ForecastClaimingSource src\n"
							+ "\t JOIN JiraData jd ON src.activityDescription = jd.key\n"
							+ "  JOIN Period pr ON src.actionDate >= pr.periodStart"
							+ "    			\t\t\t\t  AND src.actionDate <= pr.periodEnd	                  AND"
							+ " pr.periodType.periodTypeId = 2 WHERE src.actionDate >= :dateFrom   AND src.actionDate <= :dateTo   AND src.workitem.local != 2   AND src.factPlanType.fpId = 2\n"
							+ "\t  AND (jd.resolvedDate < src.actionDate AND jd.status IN ('Resolved','Closed')\n"
							+ "\t\t\tOR jd.status = 'FROZEN')  GROUP BY \n" + "    src.workitem.account.accountId,\n"
							+ "    src.workitem.account.ibmAccId,\n" + "    src.workitem.account.name,\n"
							+ "    src.workitem.workitemId,\n" + "    src.workitem.ibmWiId,\n"
							+ "    src.workitem.name,\n" + "    pr.periodEnd,\n" + "    src.person.personId,\n"
							+ "    src.person.ibmPersId,\n" + "    src.person.performerName,\n"
							+ "    src.activityDescription,\n" + "    src.actionDate,\n"
							+ "    jd.responsiblePerson,\n" + "    jd.resolvedDate,\n" + "    jd.status "
							+ " HAVING SUM(src.hours) != 0"),
			@NamedQuery(
					name = "ForecastClaimingSource.findAllForPeopleWorkitem",
					query = "SELECT new com.peltanex.forecast.dto."
							+ "clmsource.ForecastPeopleWorkitemClaimingSource(p.personId, p.ibmPersId, "
							+ "p.performerName, dp.departmentId, dp.name, wi.workitemId, wi.ibmWiId, wi.name, "
							+ "SUM(src.hours), pr.periodId, pr.name, pr.periodEnd, pt1.periodTypeId, pt1.name) "
							+ " FROM Person p " + " LEFT JOIN p.department dp "
							+ " LEFT JOIN ForecastClaimingSource src ON p = src.person"
							+ "       AND src.factPlanType.fpId = 1\t\t AND src.actionDate >= :dateStart\t\t AND src.actionDate <= :dateEnd"
							+ " LEFT JOIN src.workitem wi " + " LEFT JOIN Period pr ON src.actionDate >= pr.periodStart    			"
							+ "\t\t\t\t  AND src.actionDate <= pr.periodEnd	                  AND"
							+ " pr.periodType.periodTypeId = 1" + " LEFT JOIN PeriodType pt1 ON pr.periodType = pt1"
							+ " WHERE p.personId = :personId "
							+ "  AND (:workitemId IS NULL OR wi.workitemId = :workitemId)\tAND wi.workitemId IS NOT NULL"
							+ "\tAND ((SELECT COUNT(ul) FROM UserRole ul WHERE ul.userName = :userName AND ul.roleName = 'view_all_depart') > 0 \t"
							+ "OR p.department IN (SELECT do.department\t\t\t\t\t\t   FROM DepartmentOwner do, "
							+ "ForecastUser fu \t\t\t\t\t\t  WHERE fu.userName = :userName\t\t\t\t\t\t\t"
							+ "AND do.personId = fu.person.personId))" + " GROUP BY p.personId, p.ibmPersId, p.performerName, dp.departmentId, dp.name"
							+ "\t\t\t,wi.workitemId, wi.ibmWiId, wi.name" + "\t\t\t,pr.periodId, pr.name, pr.periodEnd"
							+ "\t\t\t,pt1.periodTypeId, pt1.name"),
			@NamedQuery(name = "ForecastClaimingSource.findAllForPeopleDepartment", query = "SELECT new com.peltanex.forecast."
					+ "dto.clmsource.ForecastPeopleClaimingSource(p.personId, p.ibmPersId, p.performerName, "
					+ "dp.departmentId, dp.name, SUM(src.hours), pr.periodId, pr.name, pr.periodEnd, "
					+ "pt1.periodTypeId, pt1.name) " + " FROM Person p " + " LEFT OUTER JOIN p.department dp ON dp = p.department "
					+ " LEFT JOIN ForecastClaimingSource src ON p = src.person" + "       AND src.factPlanType.fpId = 1"
					+ "\t\t AND src.actionDate >= :dateStart\t\t AND src.actionDate <= :dateEnd"
					+ " LEFT JOIN Period pr ON src.actionDate >= pr.periodStart    			\t\t\t\t  "
					+ "AND src.actionDate <= pr.periodEnd	                  AND pr.periodType.periodTypeId = 1"
					+ " LEFT JOIN PeriodType pt1 ON pr.periodType = pt1"
					+ " WHERE (:nullFlag IS NULL OR dp.departmentId "
					+ "IN :departmentIDs) "
					+ "  AND (:personId IS NULL OR p.personId = :personId)\t"
					+ " AND p.activeType.activeTypeId = 1"
					+ "\tAND ((SELECT COUNT(ul) FROM UserRole ul WHERE ul.userName = :userName AND ul.roleName = "
					+ "'view_all_depart') > 0 \tOR p.department IN (SELECT do.department\t\t\t\t\t\t   "
					+ "FROM DepartmentOwner do, ForecastUser fu \t\t\t\t\t\t  "
					+ "WHERE fu.userName = :userName\t\t\t\t\t\t\tAND do.personId = fu.person.personId))"
					+ " GROUP BY p.personId, p.ibmPersId, p.performerName, dp.departmentId, dp.name"
					+ "\t\t\t,pr.periodId, pr.name" + "\t\t\t,pr.periodEnd, pt1.periodTypeId, pt1.name"),
			@NamedQuery(name = "ForecastClaimingSource.findAllForPerson", query = "SELECT new com.peltanex.forecast.dto."
					+ "clmsource.ForecastWeeklyResultSource(\t\tsrc.person.personId\t  \t, "
					+ "src.person.ibmPersId\t\t, wi.workitemId\t\t, wi.ibmWiId\t\t, wi.name\t\t, src.activityDescription\t\t, "
					+ "a.accountId\t\t, a.ibmAccId\t\t, cs.customerId\t\t, cs.customerName\t\t, "
					+ "src.actionDate\t\t, SUM(src.hours)\t\t, COALESCE(src.overtime, 0)\t\t, "
					+ "pr.periodId\t\t, pr.name\t\t, pr.periodEnd)  "
					+ "FROM ForecastClaimingSource src "
					+ " JOIN Period pr ON pr.periodStart <= src.actionDate    			\t\t\t  "
					+ "AND pr.periodEnd >= src.actionDate\t              AND pr.periodType.periodTypeId = 2 "
					+ " LEFT JOIN Workitem wi ON wi = src.workitem "
					+ " LEFT JOIN Account a ON a = wi.account "
					+ " LEFT JOIN Customer cs ON cs = a.customer "
					+ "WHERE src.actionDate >= :dateStart\tAND src.actionDate <= :dateEnd"
					+ "   AND src.factPlanType.fpId = 2"
					+ "\tAND (:personId IS NULL OR src.person.personId = :personId)\t"
					+ "AND ((SELECT COUNT(ul) FROM UserRole ul WHERE ul.userName = :userName AND ul.roleName = 'view_all_depart') > 0 \t "
					+ "OR src.person.department IN (SELECT do.department\t\t\t\t\t\t   "
					+ "FROM DepartmentOwner do, ForecastUser fu \t\t\t\t\t\t  "
					+ "WHERE fu.userName = :userName\t\t\t\t\t\t\tAND do.personId = fu.person.personId)) "
					+ "GROUP BY src.person.personId"
					+ "\t\t\t, src.person.ibmPersId"
					+ "\t\t\t, wi.workitemId"
					+ "\t\t\t, wi.ibmWiId"
					+ "\t\t\t, wi.name"
					+ "\t\t\t, src.activityDescription"
					+ "\t\t\t, a.accountId"
					+ "\t\t\t, a.ibmAccId"
					+ "\t\t\t, cs.customerId"
					+ "\t\t\t, cs.customerName"
					+ "\t\t\t, src.actionDate"
					+ "\t\t\t, src.overtime"
					+ "\t\t\t, pr.periodId"
					+ "\t\t\t, pr.name" + "\t\t\t, pr.periodEnd"),
			@NamedQuery(name = "ForecastClaimingSource.findAllForAgreements", query = " SELECT ac.ibmAccId \n"
					+ "      ,wi.ibmWiId \n" + "      ,wi.name \n" + "      ,cs.activityDescription \n"
					+ "    	,dp.departmentId \n" + "    	,cp.companyId \n" + "    	,ps.personId \n"
					+ "    	,ps.ibmPersId \n" + "    	,ps.performerName \n" + "    	,cs.overtime \n"
					+ "    	,COALESCE(SUM(cs.hours), 0) AS sumhours \n" + "    	,pr.periodEnd AS weekending\n"
					+ "\t\t,pr.periodId AS id_line_period \n" + "      ,pr.periodEnd AS period \n"
					+ "    	,pr2.periodEnd AS weekending_level2\n" + "\t\t,pr2.periodId AS id_line_period_level2 \n"
					+ "    FROM Agreement agr\n" + "	LEFT JOIN AgreementPerson ap ON agr = ap.agreement\n"
					+ "	LEFT JOIN Person ps ON ap.person = ps AND ps.activeType.activeTypeId = 1\n"
					+ "	LEFT JOIN Department dp ON ps.department = dp\n" + "	LEFT JOIN Company cp ON ps.company = cp\n"
					+ "   LEFT JOIN ForecastClaimingSource cs ON cs.person = ps\n" + "	  AND cs.factPlanType.fpId = 2\n"
					+ "    AND EXISTS (\n" + "      SELECT 1 FROM Workitem wi1 \n"
					+ "       WHERE wi1.account.customer = agr.customer\n" + "         AND wi1 = cs.workitem\n"
					+ "      )\n" + "	LEFT JOIN Workitem wi ON cs.workitem = wi\n"
					+ "	LEFT JOIN Account ac ON wi.account = ac\n" + "	LEFT JOIN Customer cu ON agr.customer = cu\n"
					+ "   LEFT JOIN Period pr ON cs.actionDate >= pr.periodStart \n"
					+ "                 AND cs.actionDate <= pr.periodEnd \n"
					+ "                 AND pr.periodType.periodTypeId = :periodTypeId\n"
					+ "   LEFT JOIN Period pr2 ON cs.actionDate >= pr2.periodStart \n"
					+ "                 AND cs.actionDate <= pr2.periodEnd \n"
					+ "                 AND pr2.periodType.periodTypeId = :periodLevel2TypeId\n"
					+ "  WHERE (:agreementId IS NULL OR agr.id = :agreementId) \n"
					+ "    AND (:agreementTypeId IS NULL OR agr.agreementType.id = :agreementTypeId)\n"
					+ "\t  AND (:customerId IS NULL OR agr.customer.customerId = :customerId)\n"
					+ "  GROUP BY ac.ibmAccId \n" + "      ,wi.ibmWiId \n" + "      ,wi.name \n"
					+ "      ,cs.activityDescription \n" + "    	,dp.departmentId \n" + "    	,cp.companyId \n"
					+ "    	,ps.personId \n" + "    	,ps.ibmPersId \n" + "    	,ps.performerName \n"
					+ "    	,cs.overtime \n" + "    	,pr.periodEnd\n" + "\t\t,pr.periodId \n"
					+ "    	,pr2.periodEnd\n" + "\t\t,pr2.periodId \n" + "   ORDER BY pr.periodEnd, ps.performerName"),
			@NamedQuery(name = "ForecastClaimingSource.findAllForAgreementPlan", query = "SELECT new com.peltanex.forecast."
					+ "dto.agreement.AgreementPlanDto(\t\tp.personId\t\t, p.ibmPersId\t\t, p.performerName\t\t, "
					+ "dp.departmentId\t\t, dp.name\t\t, a.id\t\t, a.code\t\t, at.id\t\t, "
					+ "at.name\t\t, cus.customerId\t\t, cus.customerName\t\t, "
					+ "SUM(CASE WHEN (ap.valueType = com.peltanex.forecast.dto.AgreementPlanValueTypeEnum.HOURS) "
					+ "THEN ap.value ELSE 0 END)\t\t, SUM(CASE WHEN(ap.valueType = "
					+ "com.peltanex.forecast.dto.AgreementPlanValueTypeEnum.FTE) THEN ap.value ELSE 0 END)\t\t"
					+ ", ap.calculationType\t\t, ap.date) " 
					+ " FROM Person p "
					+ " LEFT JOIN p.department dp " 
					+ " LEFT JOIN AgreementPlan ap "
					+ "ON p = ap.person" 
					+ "\t\t AND ap.date >= :dateStart"
					+ "\t\t AND ap.date <= :dateEnd " 
					+ " LEFT JOIN Agreement a ON a = ap.agreement " 
					+ " LEFT JOIN AgreementType at ON at = a.agreementType "
					+ " LEFT JOIN Customer cus ON cus = a.customer " 
					+ " WHERE (:nullFlag IS NULL OR dp.departmentId IN :departmentIDs)"
					+ " \n  AND (:personId IS NULL OR p.personId = :personId)" 
					+ "\tAND (:agreementId IS NULL OR a.id = :agreementId)"
					+ "\tAND ((SELECT COUNT(ul) FROM UserRole ul WHERE ul.userName = :userName AND ul.roleName = 'view_all_depart') > 0 "
					+ "\tOR p.department IN (SELECT do.department\t\t\t\t\t\t   "
					+ "FROM DepartmentOwner do, ForecastUser fu \t\t\t\t\t\t  "
					+ "WHERE fu.userName = :userName\t\t\t\t\t\t\tAND do.personId = fu.person.personId))" 
					+ " GROUP BY p.personId"
					+ "\t\t\t, p.ibmPersId" 
					+ "\t\t\t, p.performerName" 
					+ "\t\t\t, dp.departmentId" 
					+ "\t\t\t, dp.name"
					+ "\t\t\t, a.id" + "\t\t\t, a.code" + "\t\t\t, at.id" + "\t\t\t, at.name" + "\t\t\t, cus.customerId"
					+ "\t\t\t, cus.customerName" 
					+ "\t\t\t, ap.calculationType" 
					+ "\t\t\t, ap.date"),
			@NamedQuery(name = "ForecastClaimingSource.deleteByLoadId", query = "delete from ForecastClaimingSource o where o.loadId = :loadId"),
			@NamedQuery(name = "ForecastClaimingSource.findForConsolidate",
					query = "SELECT cs.workitem.account.ibmAccId \n"
							+ "      ,cs.workitem.ibmWiId \n"
							+ "      ,cs.workitem.name \n"
							+ "      ,cs.person.performerName \n"
							+ "      ,cs.person.ibmPersId \n"
							+ "      ,dp.ibmDepartId \n"
							+ "      ,SUM(cs.hours) \n"
							+ "      ,pr.periodEnd \n"
							+ "      ,cs.activity \n"
							+ "      ,cs.activityDescription \n"
							+ "      ,cs.overtime \n"
							+ "      ,et.name \n"
							+ "      ,cm.name \n"
							+ "      ,cs.created \n"
							+ "      ,cr.customerName \n"
							+ "      ,cs.lineNumber \n"
							+ " FROM Period pr, Period pr1, ForecastClaimingSource cs"
							+ " LEFT JOIN cs.person.department dp "
							+ " LEFT JOIN cs.person.company cm "
							+ " LEFT JOIN cm.employeeType et "
							+ " LEFT JOIN cs.workitem.account.customer cr "
							+ "WHERE cs.actionDate >= pr.periodStart "
							+ "  AND cs.actionDate <= pr.periodEnd "
							+ "  AND pr.periodType.periodTypeId = 2 "
							+ "  AND cs.actionDate >= pr1.periodStart "
							+ "  AND cs.actionDate <= pr1.periodEnd "
							+ "  AND pr1.periodType.periodTypeId = ?1 "
							+ "  AND pr1.periodId = ?2 "
							+ "  AND cs.factPlanType.fpId = 2 "
							+ "  AND ((cs.person.local = true AND cs.workitem.local <> 2) "
							+ "    OR cs.workitem.local = 1)"
							+ " GROUP BY cs.workitem.account.ibmAccId "
							+ "      ,cs.workitem.ibmWiId "
							+ "      ,cs.workitem.name "
							+ "      ,cs.person.performerName "
							+ "      ,cs.person.ibmPersId "
							+ "      ,dp.ibmDepartId "
							+ "      ,pr.periodEnd "
							+ "      ,cs.activity "
							+ "      ,cs.activityDescription "
							+ "      ,cs.overtime "
							+ "      ,et.name "
							+ "      ,cm.name "
							+ "      ,cs.created "
							+ "      ,cr.customerName "
							+ "      ,cs.lineNumber"),
			@NamedQuery(name = "ForecastClaimingSource.findForConsolidateAgreement",
					query = "SELECT new com.peltanex.forecast.dto.reportsource.ConsolidateAgreementClaimingSource( "
							+ "      cs.workitem.account.ibmAccId "
							+ "      ,cs.workitem.ibmWiId "
							+ "      ,cs.workitem.name "
							+ "      ,cs.person.performerName "
							+ "      ,cs.person.ibmPersId "
							+ "      ,cs.person.department.ibmDepartId "
							+ "      ,SUM(cs.hours) "
							+ "      ,pr.periodEnd "
							+ "      ,cs.activity "
							+ "      ,cs.activityDescription "
							+ "      ,cs.overtime "
							+ "      ,cs.person.company.employeeType.name "
							+ "      ,cs.person.company.name "
							+ "      ,cs.created "
							+ "      ,ap.agreement.name "
							+ "      ,ap.agreement.agreementType.name "
							+ "      ,ap.agreement.customer.customerName "
							+ "      ,ap.agreement.code ) "
							+ " FROM Period pr, ForecastClaimingSource cs"
							+ "	 JOIN AgreementPerson ap ON cs.workitem.account.customer = ap.agreement.customer AND cs.person = ap.person "
							+ "WHERE cs.actionDate >= pr.periodStart "
							+ "  AND cs.actionDate <= pr.periodEnd "
							+ "  AND pr.periodType.periodTypeId = 2 "
							+ "  AND cs.factPlanType.fpId = 2 "
							+ " GROUP BY cs.workitem.account.ibmAccId "
							+ "      ,cs.workitem.ibmWiId "
							+ "      ,cs.workitem.name "
							+ "      ,cs.person.performerName "
							+ "      ,cs.person.ibmPersId "
							+ "      ,cs.person.department.ibmDepartId "
							+ "      ,pr.periodEnd "
							+ "      ,cs.activity "
							+ "      ,cs.activityDescription "
							+ "      ,cs.overtime "
							+ "      ,cs.person.company.employeeType.name "
							+ "      ,cs.person.company.name "
							+ "      ,cs.created "
							+ "      ,cs.lineNumber "
							+ "      ,ap.agreement.name "
							+ "      ,ap.agreement.agreementType.name "
							+ "      ,ap.agreement.customer.customerName "
							+ "      ,ap.agreement.id "
							+ "      ,ap.agreement.code")})
@NamedNativeQueries({
		// findAllForPm needs fifteen positional values. ?1/?2, ?6/?7 and ?11/?12 are date strings
		// parsed with the 'dd.mm.yyyy' mask. ?3 and ?8 name the workitem, and ?13 is the workitem
		// left out of the person's "others" totals. ?4/?5, ?9/?10 and ?14/?15 are a null test
		// followed by a person id. People listed in frc_wi_people or frc_wi_owner get zero-hour
		// rows with binded 1, so they appear even without claims. For each person and type,
		// periods and hours are joined with colons in period-id order: 8 hours in period 11 and
		// none in 12 give "11:12" and "8:0".
		@NamedNativeQuery(name = "ForecastClaimingSource.findAllForPm",
				query = "SELECT MAX(d.periods_plan_str) periods_plan_str\n"
						+ "\t   ,MAX(d.hours_plan_str) hours_plan_str\n"
						+ "\t   ,MAX(d.periods_fact_str) periods_fact_str\n"
						+ "\t   ,MAX(d.hours_fact_str) hours_fact_str\n"
						+ "\t   ,MAX(d2.periods_plan_others_str) periods_plan_others_str\n"
						+ "\t   ,MAX(d2.hours_plan_others_str)   hours_plan_others_str\n"
						+ "\t   ,SUM(d.hours_plan_sum) hours_plan_sum\n"
						+ "\t   ,SUM(d.hours_fact_sum) hours_fact_sum\n"
						+ "\t   ,MAX(d2.hours_plan_others_sum) hours_plan_others_sum\n"
						+ "\t   ,d.id_pers\n" + "\t   ,d.id_ibm_pers\n" + "\t   ,d.performer_name\n"
						+ "\t   ,d.id_workitem\n"
						+ "\t   ,d.workitem\n" + "\t   ,MAX(d.binded) binded FROM (SELECT \n"
						+ "         CASE\n"
						+ "            WHEN (c.id_fact_plan_type = 1) THEN\n"
						+ "\t\t\t  RTRIM(LISTAGG(c.hours1, ':') WITHIN GROUP(ORDER BY c.id_line_period))\n"
						+ "          END hours_plan_str\n"
						+ "        , CASE\n"
						+ "            WHEN (c.id_fact_plan_type = 1) THEN \n"
						+ "             RTRIM(LISTAGG(c.id_line_period, ':') WITHIN GROUP(ORDER BY c.id_line_period))\n"
						+ "          END periods_plan_str\n"
						+ "        , CASE\n"
						+ "            WHEN (c.id_fact_plan_type = 2) THEN \n"
						+ "\t\t\t  RTRIM(LISTAGG(c.hours1, ':') WITHIN GROUP(ORDER BY c.id_line_period))\n"
						+ "          END hours_fact_str\n"
						+ "        , CASE\n"
						+ "            WHEN (c.id_fact_plan_type = 2) THEN \n"
						+ "             RTRIM(LISTAGG(c.id_line_period, ':') WITHIN GROUP(ORDER BY c.id_line_period))\n"
						+ "          END periods_fact_str\n"
						+ "        , CASE\n"
						+ "            WHEN (c.id_fact_plan_type = 1) THEN\n"
						+ "             SUM(c.hours1)\n"
						+ "          END hours_plan_sum\n"
						+ "        , CASE\n"
						+ "            WHEN (c.id_fact_plan_type = 2) THEN\n"
						+ "             SUM(c.hours1)\n"
						+ "          END hours_fact_sum\n"
						+ "\t\t ,MAX(c.binded) binded\n"
						+ "        ,c.id_pers\n"
						+ "        ,c.id_ibm_pers\n"
						+ "        ,c.performer_name\n"
						+ "        ,c.id_workitem\n"
						+ "        ,c.workitem\n" + "        ,c.id_fact_plan_type\n"
						+ "    FROM (SELECT SUM(i.hours) hours1\n"
						+ "\t\t\t\t ,MAX(i.binded) binded\n"
						+ "                ,i.id_line_period\n" + "                ,p.id_pers\n"
						+ "                ,p.id_ibm_pers\n" + "                ,p.performer_name\n"
						+ "                ,i.id_workitem\n"
						+ "                ,wi.id_ibm_wi || ' - ' || wi.workitem_name workitem\n"
						+ "                ,i.id_fact_plan_type\n"
						+ "            FROM (SELECT cs.hours\n"
						+ "\t\t\t\t\t\t ,0 binded\n"
						+ "                        ,pr.id_line_period\n"
						+ "                        ,cs.id_pers\n"
						+ "                        ,cs.id_workitem\n"
						+ "                        ,cs.id_fact_plan_type\n"
						+ "                    FROM frc_forecast_claiming_source cs\n"
						+ "                    JOIN frc_period pr ON cs.action_date >=\n"
						+ "                                          pr.period_start\n"
						+ "                                      AND cs.action_date <=\n"
						+ "                                          pr.period_end\n"
						+ "                   WHERE pr.id_period_type = 1\n"
						+ "                     AND pr.period_start >=\n"
						+ "                         to_date(?1, 'dd.mm.yyyy')\n"
						+ "                     AND pr.period_end <=\n"
						+ "                         to_date(?2, 'dd.mm.yyyy')\n"
						+ "                     AND cs.id_workitem = ?3\n"
						+ "\t\t\t\t\t  AND (?4 IS NULL OR cs.id_pers\t= ?5)\n"
						+ "                  UNION ALL\n"
						+ "                  SELECT 0 hours1\n"
						+ "\t\t\t\t\t\t ,1 binded\n"
						+ "                        ,pr.id_line_period\n"
						+ "                        ,wp.id_pers\n"
						+ "                        ,wp.id_workitem\n"
						+ "                        ,1 id_fact_plan_type\n"
						+ "                    FROM (SELECT id_workitem, id_pers\n"
						+ "                            FROM frc_wi_people\n"
						+ "                          UNION\n"
						+ "                          SELECT id_workitem, id_pers\n"
						+ "                            FROM frc_wi_owner) wp\n"
						+ "                   CROSS JOIN (SELECT *\n"
						+ "                                 FROM frc_period\n"
						+ "                                WHERE id_period_type = 1\n"
						+ "                                  AND period_start >=\n"
						+ "                                      to_date(?6, 'dd.mm.yyyy')\n"
						+ "                                  AND period_end <=\n"
						+ "                                      to_date(?7, 'dd.mm.yyyy')\n"
						+ "                               ) pr\n"
						+ "                   WHERE wp.id_workitem = ?8\n"
						+ "\t\t\t\t\t  AND (?9 IS NULL OR wp.id_pers\t= ?10)\n"
						+ "                  ) i\n"
						+ "            JOIN frc_people p ON i.id_pers = p.id_pers\n"
						+ "            JOIN frc_workitems wi ON i.id_workitem = wi.id_workitem\n"
						+ "           GROUP BY i.id_line_period\n"
						+ "                   ,p.id_pers\n"
						+ "                   ,p.id_ibm_pers\n"
						+ "                   ,p.performer_name\n"
						+ "                   ,i.id_workitem\n"
						+ "                   ,wi.id_ibm_wi || ' - ' || wi.workitem_name\n"
						+ "                   ,i.id_fact_plan_type) c\n" + "   GROUP BY c.id_workitem\n"
						+ "           ,c.workitem\n" + "           ,c.id_pers\n"
						+ "           ,c.id_ibm_pers\n"
						+ "           ,c.performer_name\n" + "           ,c.id_fact_plan_type) d\n"
						+ "LEFT JOIN  (\n" + "    SELECT \n"
						+ "      RTRIM(LISTAGG(c2.hours1, ':') WITHIN GROUP(ORDER BY c2.id_line_period))\n"
						+ "         hours_plan_others_str,\n"
						+ "      RTRIM(LISTAGG(c2.id_line_period, ':') WITHIN GROUP(ORDER BY c2.id_line_period)) periods_plan_others_str,\n"
						+ "      SUM(c2.hours1)  hours_plan_others_sum,\n" + "      c2.id_pers\n"
						+ "    FROM (SELECT SUM(cs.hours) hours1,\n"
						+ "            pr.id_line_period,\n" + "            cs.id_pers id_pers\n"
						+ "            FROM frc_forecast_claiming_source cs\n"
						+ "            JOIN frc_period pr ON cs.action_date >= pr.period_start\n"
						+ "                              AND cs.action_date <= pr.period_end\n"
						+ "           WHERE pr.id_period_type = 1\n"
						+ "             AND pr.period_start >= to_date(?11, 'dd.mm.yyyy')\n"
						+ "             AND pr.period_end <= to_date(?12, 'dd.mm.yyyy')\n"
						+ "             AND cs.ID_FACT_PLAN_TYPE = 1\n"
						+ "             AND cs.id_workitem != ?13 AND\n"
						+ "                 (?14 IS NULL OR cs.id_pers = ?15)\n"
						+ "          GROUP BY pr.id_line_period,\n" + "                   cs.id_pers) c2\n"
						+ "    GROUP BY c2.id_pers\n" + "    ) d2 ON d.ID_PERS = d2.ID_PERS\n"
						+ "  GROUP BY d.id_pers\n" + "         ,d.id_ibm_pers\n" + "         ,d.performer_name\n"
						+ "         ,d.id_workitem\n" + "         ,d.workitem"),
		@NamedNativeQuery(name = "ForecastClaimingSource.findAllLackTime",
				query = "SELECT NVL(e.id_ibm_acc, 'Data is absent') id_ibm_acc\n"
						+ "\t  ,e.id_department\n" + "\t  ,e.id_company\n" + "\t  ,e.id_pers\n"
						+ "\t  ,e.id_ibm_pers\n" + "\t  ,e.performer_name\n" + "\t  ,e.hours1\n"
						+ "\t  ,e.hours_overt\n" + "\t  ,e.hours_non_overt\n" + "\t  ,e.sum_hours\n"
						+ "\t  ,e.sum_hours_non_overt\n" + "\t  ,e.min_hours_non_overt\n"
						+ "\t  ,e.max_hours_non_overt\n"
						+ "\t  ,(CASE WHEN e.min_hours_non_overt = 0 AND e.max_hours_non_overt = 0 THEN 1 ELSE 0 END) is_empty_time\n"
						+ "     ,e.weekending\n" + "     ,e.id_line_period\n" + "     ,e.period\n"
						+ "  FROM (SELECT d.id_ibm_acc\n" + "        ,d.id_department\n"
						+ "        ,d.id_company\n" + "        ,d.id_pers\n"
						+ "        ,d.id_ibm_pers\n" + "        ,d.performer_name\n" + "        ,d.hours1\n"
						+ "        ,d.hours_overt\n" + "        ,d.hours_non_overt\n" + "        ,d.sum_hours\n"
						+ "        ,d.sum_hours_non_overt\n"
						+ "        ,NVL(MIN(d.sum_hours_non_overt) OVER(PARTITION BY d.id_pers),\n"
						+ "             0) min_hours_non_overt\n"
						+ "        ,NVL(MAX(d.sum_hours_non_overt) OVER(PARTITION BY d.id_pers),\n"
						+ "             0) max_hours_non_overt\n"
						+ "\t     ,NVL(d.weekending, (SELECT p2.period_end FROM frc_period p1,frc_period p2 \n"
						+ " WHERE p1.period_end = p2.period_end \n"
						+ "                        AND p1.id_period_type = 1 AND p2.id_period_type = 2 AND p1.id_line_period = ?1)) weekending\n"
						+ "        ,NVL(d.id_line_period, (SELECT p2.id_line_period FROM frc_period p1,frc_period p2 \n"
						+ " WHERE p1.period_end = p2.period_end \n"
						+ "                            AND p1.id_period_type = 1 AND p2.id_period_type = 2 AND p1.id_line_period = ?2)) id_line_period\n"
						+ "        ,NVL(d.period, (SELECT period_end FROM frc_period WHERE id_line_period = ?3)) period\n"
						+ "    FROM (SELECT c.id_ibm_acc\n" + "                ,c.id_department\n"
						+ "                ,c.id_company\n" + "                ,c.id_pers\n"
						+ "                ,c.id_ibm_pers\n" + "                ,c.performer_name\n"
						+ "                ,c.hours1\n" + "                ,c.hours_overt\n"
						+ "                ,c.hours_non_overt\n"
						+ "                ,NVL(SUM(c.hours1)\n"
						+ "                     OVER(PARTITION BY id_pers, c.weekending),\n"
						+ "                     0) sum_hours\n"
						+ "                ,NVL(SUM(c.hours_non_overt)\n"
						+ "                     OVER(PARTITION BY id_pers, c.weekending),\n"
						+ "                     0) sum_hours_non_overt\n"
						+ "                ,c.weekending\n" + "                ,c.id_line_period\n"
						+ "                ,c.period\n" + "            FROM (SELECT ac.id_ibm_acc\n"
						+ "                        ,ps.id_department\n" + "                        ,ps.id_company\n"
						+ "                        ,ps.id_pers\n" + "                        ,ps.id_ibm_pers\n"
						+ "                        ,ps.performer_name\n"
						+ "                        ,NVL(SUM(cs.hours), 0) hours1\n"
						+ "                        , NVL(SUM(CASE WHEN cs.is_overtime = 1 THEN cs.hours ELSE 0 END), 0) hours_overt\n"
						+ "                        , NVL(SUM(CASE WHEN cs.is_overtime = 0 THEN cs.hours ELSE 0 END), 0) hours_non_overt\n"
						+ "                        ,pr.period_end weekending\n"
						+ "                        ,pr.id_line_period\n"
						+ "                        ,pr1.period_end period\n"
						+ "                    FROM frc_people ps\n"
						+ "                    LEFT JOIN(frc_forecast_claiming_source cs\n"
						+ "                    JOIN frc_workitems wi ON wi.id_workitem = cs.id_workitem\n"
						+ "                    JOIN frc_account ac ON ac.id_account = wi.id_account\n"
						+ "                    JOIN frc_period pr ON cs.action_date >= pr.period_start\n"
						+ "                                      AND cs.action_date <= pr.period_end\n"
						+ "                                      AND pr.id_period_type = 2\n"
						+ "                    JOIN frc_period pr1 ON cs.action_date >= pr1.period_start \n"
						+ "                                       AND cs.action_date <= pr1.period_end \n"
						+ "                                       AND pr1.id_period_type = 1 \n"
						+ "                                       AND pr1.id_line_period = ?4\n"
						+ "                   ) ON ps.id_pers = cs.id_pers AND cs.id_fact_plan_type = 2\n"
						+ "                   WHERE (?5 IS NULL OR ps.id_department = ?6)\n"
						+ "                     AND (?7 IS NULL OR ps.id_company = ?8)\n"
						+ "                     AND ps.id_active = ?9\n"
						+ "                   GROUP BY ac.id_ibm_acc\n"
						+ "                           ,ps.id_department\n"
						+ "                           ,ps.id_company\n"
						+ "                           ,ps.id_pers\n"
						+ "                           ,ps.id_ibm_pers\n"
						+ "                           ,ps.performer_name\n"
						+ "                           ,pr.period_end\n"
						+ "                           ,pr.id_line_period\n"
						+ "                           ,pr1.period_end) c \n"
						+ "         ) d) e ORDER BY e.weekending,  \n" + "\t\t  e.performer_name"),
		@NamedNativeQuery(name = "ForecastClaimingSource.findAllWorktime",
				query = "   SELECT ps.id_department\n" + "\t      ,ps.id_company\n" + "\t      ,ps.id_pers\n"
						+ "\t      ,ps.id_ibm_pers\n" + "\t      ,ps.performer_name\n" + "\t      ,SUM(cs.hours)\n"
						+ "\t      ,pr.period_end weekending\n" + "\t      ,pr.id_line_period\n"
						+ "\t      ,pr1.period_end\n" + "\t  FROM frc_people ps\n"
						+ "\t CROSS JOIN(frc_period pr\n" + "\t  JOIN frc_period pr1 ON pr.period_start >= pr1.period_start\n"
						+ "\t                     AND pr.period_end <= pr1.period_end\n"
						+ "\t                     AND pr.id_period_type = 2\n"
						+ "\t                     AND pr1.id_period_type = 1\n"
						+ "\t                     AND pr1.id_line_period = ?)\n"
						+ "\t  LEFT JOIN frc_forecast_claiming_source cs ON ps.id_pers = cs.id_pers\n"
						+ "\t                                           AND cs.id_fact_plan_type = 2\n"
						+ "\t                                           AND cs.action_date >= pr.period_start\n"
						+ "\t                                           AND cs.action_date <= pr.period_end\n"
						+ "\t                                           AND (? IS NULL OR COALESCE(cs.is_overtime, -1) = ?)\n"
						+ "\t WHERE (? IS NULL OR ps.id_department = ?)\n"
						+ "\t   AND (? IS NULL OR ps.id_company = ?)\n" + "\t   AND ps.id_active = ?\n"
						+ "\t GROUP BY ps.id_department\n" + "\t         ,ps.id_company\n"
						+ "\t         ,ps.id_pers\n" + "\t         ,ps.id_ibm_pers\n"
						+ "\t         ,ps.performer_name\n" + "\t         ,pr.period_end\n"
						+ "\t         ,pr.id_line_period\n" + "\t         ,pr1.period_end "
						+ "  ORDER BY ps.performer_name, pr.period_end"),
		@NamedNativeQuery(name = "ForecastClaimingSource.findAllByAccount",
				query = "   SELECT s.id_ibm_acc\n" + "         ,RTRIM(LISTAGG(s.id_line_period, ':') WITHIN GROUP(ORDER BY s.weekending)) weekending_str\n"
						+ "         ,RTRIM(LISTAGG(s.hours1, ':') WITHIN GROUP(ORDER BY s.weekending)) hours_str\n"
						+ "         ,RTRIM(LISTAGG(s.days1, ':') WITHIN GROUP(ORDER BY s.weekending)) days_str\n"
						+ "         ,SUM(s.hours1) hours_sum\n" + "         ,SUM(s.days1) days_sum\n"
						+ "         ,NULL perc\n" + "         ,s.period\n" + "    FROM (SELECT ac.id_ibm_acc\n"
						+ "                ,COALESCE(SUM(cs.hours), 0) hours1\n"
						+ "                ,ROUND(COALESCE(SUM(cs.hours) / 8, 0), 2) days1\n"
						+ "                ,pr.period_end weekending\n"
						+ "                ,pr.id_line_period\n"
						+ "                ,pr1.period_end period \n" + "             FROM frc_people ps \n"
						+ "            CROSS JOIN(frc_period pr \n" + "            JOIN frc_period pr1 ON pr.period_start >= pr1.period_start \n"
						+ "                                AND pr.period_end <= pr1.period_end \n"
						+ "                                AND pr.id_period_type = 2 \n"
						+ "                                AND pr1.id_period_type = 1 \n"
						+ "                                AND pr1.id_line_period = ?1)\n"
						+ "            LEFT JOIN(frc_forecast_claiming_source cs\n"
						+ "            JOIN frc_workitems wi ON wi.id_workitem = cs.id_workitem \n"
						+ "            JOIN frc_account ac ON ac.id_account = wi.id_account)\n"
						+ "                              ON ps.id_pers = cs.id_pers\n"
						+ "                             AND cs.id_fact_plan_type = 2\n"
						+ "                             AND cs.action_date >= pr.period_start\n"
						+ "                             AND cs.action_date <= pr.period_end\n"
						+ "                             AND (?2 IS NULL OR COALESCE(cs.is_overtime, -1) = ?3)\n"
						+ "           WHERE (?4 IS NULL OR ps.id_department = ?5)\n"
						+ "             AND (?6 IS NULL OR ps.id_company = ?7)\n"
						+ "             AND ps.id_active = ?8\n" + "           GROUP BY ac.id_ibm_acc\n"
						+ "                   ,pr.period_end\n" + "                   ,pr.id_line_period\n"
						+ "                   ,pr1.period_end\n"
						+ "          HAVING ac.id_ibm_acc IS NOT NULL) s  \n" + "  GROUP BY s.id_ibm_acc, s.period"),
		@NamedNativeQuery(name = "ForecastClaimingSource.findAllByWi",
				query = "    SELECT ac.id_ibm_acc\n" + "      ,wi.id_ibm_wi\n" + "      ,wi.workitem_name\n"
						+ "      ,cs.activity_descr\n" + "    	,ps.id_department\n" + "    	,ps.id_company\n"
						+ "    	,ps.id_pers\n" + "    	,ps.id_ibm_pers\n" + "    	,ps.performer_name\n"
						+ "    	,cs.is_overtime\n" + "    	,NVL(SUM(cs.hours), 0) sumhours\n"
						+ "    	,NVL(pr.period_end, (SELECT p2.period_end FROM frc_period p1,frc_period p2 \n"
						+ "                           WHERE p1.period_end = p2.period_end \n"
						+ "                             AND p1.id_period_type = ?10 AND p2.id_period_type = ?11 AND p1.id_line_period = ?1)) weekending \n"
						+ "     ,NVL(pr.id_line_period, (SELECT p2.id_line_period FROM frc_period p1, frc_period p2 \n"
						+ "                            WHERE p1.period_end = p2.period_end \n"
						+ "                              AND p1.id_period_type = ?10 AND p2.id_period_type = ?11 AND p1.id_line_period = ?1)) id_line_period \n"
						+ "     ,NVL(pr1.period_end, (SELECT period_end FROM frc_period WHERE id_line_period = ?1)) period\n"
						+ "   FROM frc_people ps\n" + "   LEFT JOIN(frc_forecast_claiming_source cs\n"
						+ "   JOIN frc_workitems wi ON wi.id_workitem = cs.id_workitem \n"
						+ "        AND (  ?8 IS NULL OR ?8 LIKE '%,'||NVL(wi.is_local,2)||',%')\n"
						+ "   JOIN frc_account ac ON ac.id_account = wi.id_account\n"
						+ "   JOIN frc_period pr ON cs.action_date >= pr.period_start\n"
						+ "                 AND cs.action_date <= pr.period_end\n"
						+ "                 AND pr.id_period_type = ?11\n"
						+ "   JOIN frc_period pr1 ON cs.action_date >= pr1.period_start\n"
						+ "                  AND cs.action_date <= pr1.period_end \n"
						+ "                  AND pr1.id_period_type = ?10\n"
						+ "                  AND pr1.id_line_period = ?1\n"
						+ "                  AND (?5 IS NULL OR ?5 like '%,'||NVL(cs.is_overtime,-1)||',%' ) \n"
						+ "   ) ON ps.id_pers = cs.id_pers AND cs.id_fact_plan_type = 2 \n"
						+ "   WHERE (?2 IS NULL OR ?2 LIKE '%,'||NVL(ps.id_department,-1)||',%')\n"
						+ "   AND (  ?3 IS NULL OR ?3 LIKE '%,'||NVL(ps.id_company,-1)||',%')\n"
						+ "   AND (  ?9 IS NULL OR ?9 LIKE '%,'||NVL(ac.id_account,-1)||',%')\n"
						+ "   AND (  ?7 IS NULL OR ps.id_pers = ?7 )\n"
						+ "   AND ps.id_active = ?4\n" + "   AND (ps.is_local = 1 OR wi.is_local = 1) \n"
						+ "   AND (?6 IS NULL \n" + "      OR (ac.id_ibm_acc IS NULL AND ?6 LIKE '%,0,%')\n"
						+ "      OR (ac.id_ibm_acc IS NOT NULL AND ?6 LIKE '%,1,%') ) \n"
						+ "\t AND (?12 IS NULL OR\n"
						+ "\t\t  (SELECT COUNT(ul.user_name) \n"
						+ "\t\t\t FROM user_roles ul \n"
						+ "\t\t\tWHERE ul.user_name = ?12 AND ul.role_name = 'view_all_depart') > 0 OR \n"
						+ "\t\t  EXISTS(SELECT 1 \n" + "\t\t\t\t   FROM frc_dep_owner dow, frc_users fu\n"
						+ "\t\t\t\t  WHERE dow.id_pers = fu.id_pers\n"
						+ "\t\t\t\t\tAND fu.user_name = ?12\n"
						+ "\t\t\t\t\tAND dow.id_department = ps.id_department))\n"
						+ "   GROUP BY ac.id_ibm_acc\n" + "      ,ps.id_department\n" + "      ,ps.id_company\n"
						+ "      ,ps.id_pers\n" + "      ,ps.id_ibm_pers\n" + "      ,ps.performer_name\n"
						+ "      ,pr.period_end\n" + "      ,pr.id_line_period\n" + "      ,pr1.period_end\n"
						+ "      ,cs.is_overtime\n" + "      ,wi.id_ibm_wi\n" + "      ,wi.workitem_name\n"
						+ "      ,cs.activity_descr\n" + "      ORDER BY pr.period_end, ps.performer_name"),
		@NamedNativeQuery(name = "ForecastClaimingSource.findForecastPlanByPeriod",
				query = "select p.id_ibm_pers\n" + "\t\t\t,p.performer_name\n" + "\t\t\t,w.id_ibm_wi||'.'||w.workitem_name\n" +

				"\t\t\t,nvl(d.hours,0)\n" + "\t\t\t,d.period_name\n" + "\t\t\t,pl.fact_plan_type_name\n"
						+ "\t\t\t,nvl(p.id_active,0)\n" + "\t\t\t,nvl(w.is_closed,0)\n"
						+ "\t\t\t,dep.department_name\n" + "\t\t\t,t.team_role_name\n" + "\t\t\t,c.company_name\n"
						+ "\t\t\t,bl.bl_type_name\n" + "\t\t\t,d.period_mds\n" + "\t\t\t,nvl(p.capacity_prct,0)\n"
						+ "\t\t\t,m.id_mds_type\n" + "\t\t\t,m.mds_type_name\n" + "\t\t\t,a.area_type_name\n"
						+ "\t\t\t,d.period_start\n" + "\t\t from\n" + "\t\t\t(select\n" + "\t\t\t\tf.id_pers\n"
						+ "\t\t\t\t,f.id_workitem\n" + "\t\t\t\t,p.period_start\n" + "\t\t\t\t,p.period_name\n"
						+ "\t\t\t\t,f.id_fact_plan_type\n" + "\t\t\t\t,p.period_mds\n"
						+ "\t\t\t\t,sum(f.hours)/8 as hours\n"
						+ "\t\t\tfrom frc_forecast_claiming_source f, frc_period p, frc_period p1, frc_people pl, frc_workitems w1\n"
						+ "\t\t\twhere f.id_fact_plan_type in (?2,?3)\n" + "\t\t\t\tand p.id_period_type=1\n"
						+ "\t\t\t\tand f.action_date between p.period_start and p.period_end\n"
						+ "\t\t\t\tand p1.id_line_period = ?1\n" + "\t\t\t\tand f.id_pers = pl.id_pers\n"
						+ "\t\t\t\tand pl.is_local = 1\n"
						+ "\t\t\t\tand p.period_start between p1.period_start and p1.period_end\n"
						+ "\t\t\t\tand f.id_workitem = w1.id_workitem\n" + "\t\t\t\tand w1.is_local != 2\n"
						+ "\t\t\tgroup by f.id_pers, f.id_workitem, p.period_start,p.period_name,f.id_fact_plan_type,p.period_mds\n"
						+ "\t\t\torder by 1,3,2) d\n"
						+ "\t\t\tleft join frc_workitems w on d.id_workitem=w.id_workitem\n"
						+ "\t\t\tleft join frc_people p on d.id_pers=p.id_pers\n"
						+ "\t\t\tleft join frc_department dep on p.id_department=dep.id_department\n"
						+ "\t\t\tleft join frc_team_role t on p.id_team_role=t.id_team_role\n"
						+ "\t\t\tleft join frc_fact_plan_type pl on pl.id_fact_plan_type=d.id_fact_plan_type\n"
						+ "\t\t\tleft join frc_company c on p.id_company=c.id_company\n"
						+ "\t\t\tleft join frc_bl_type bl on w.id_bl_type=bl.id_bl_type\n"
						+ "\t\t\tleft join frc_mds_type m on w.id_mds_type=m.id_mds_type\n"
						+ "\t\t\tleft join frc_area_type a on w.id_area_type=a.id_area_type\n"
						+ "\t\t\torder by p.performer_name,d.period_start,pl.fact_plan_type_name,w.workitem_name"),
		@NamedNativeQuery(name = "ForecastClaimingSource.findForecastClmSourceJiraExcessHoursRules",
				query =	"SELECT \n" +
					"		a.id_account\n" +
					"		,a.ID_IBM_ACC\n" +
					"		,a.ACCOUNT_NAME\n" +
					"		,w.ID_WORKITEM\n" +
					"		,w.ID_IBM_WI\n" +
					"		,w.WORKITEM_NAME\n" +
					"		,pr.period_end\n" +
					"		,p.ID_PERS\n" +
					"		,p.ID_IBM_PERS\n" +
					"		,p.PERFORMER_NAME\n" +
					"		,fcs.activity_descr\n" +
					"		,SUM(fcs.hours)\n" +
					"		,CAST(sq.original_estimate AS DECIMAL(5,1))\n" +
					"		,sq.RESPONSIBLE_PERSON\n" +
					"		,CAST((sq.hours - sq.original_estimate)/sq.original_estimate*100 AS DECIMAL(5,1))\n" +
					"	FROM frc_forecast_claiming_source fcs \n" +
					"	JOIN (SELECT  f.activity_descr\n" +
					"                ,SUM(f.hours) AS hours\n" +
					"                ,DOUBLE(j.original_estimate)/(3600) AS original_estimate\n" +
					"                ,j.RESPONSIBLE_PERSON\n" +
					"        FROM frc_forecast_claiming_source f \n" +
				            "				JOIN frc_jira_data j ON f.activity_descr = j.key_jira \n" +
				            "				JOIN frc_grouplinked_item g ON g.id_workitem = f.id_workitem AND g.id_group = 5\n" + 
					"        WHERE f.ID_FACT_PLAN_TYPE = 2\n" +
					"                AND EXISTS (SELECT s1.activity_descr FROM frc_forecast_claiming_source s1 WHERE s1.action_date BETWEEN ?1 AND ?2\n" + 
					"                                AND s1.activity_descr = f.activity_descr AND s1.ID_FACT_PLAN_TYPE = 2)\n" + 
					"        GROUP BY f.activity_descr,j.original_estimate,j.RESPONSIBLE_PERSON\n" + 
					"        HAVING SUM(f.hours)*3600 > j.original_estimate\n" +
					"        ) sq ON fcs.activity_descr = sq.activity_descr \n" +
					"	JOIN frc_period pr ON fcs.ACTION_DATE >= pr.period_start AND fcs.ACTION_DATE <= pr.period_end AND pr.id_period_type = 2\n" +
					"	JOIN frc_workitems w ON fcs.ID_WORKITEM = w.ID_WORKITEM\n" +
					"	JOIN frc_account a ON w.id_account = a.id_account \n" +
					"	JOIN frc_people p ON fcs.id_pers = p.ID_PERS\n" +
					"	JOIN frc_grouplinked_item g ON g.id_workitem = fcs.id_workitem AND g.id_group = 5\n" +
					"	WHERE \n" +
					"		fcs.ID_FACT_PLAN_TYPE = 2\n" +
					"		AND w.IS_LOCAL != 2\n" +
					"	GROUP BY \n" +
					"		a.id_account\n" +
					"		,a.ID_IBM_ACC\n" +
					"		,a.ACCOUNT_NAME\n" +
					"		,w.ID_WORKITEM\n" +
					"		,w.ID_IBM_WI\n" +
					"		,w.WORKITEM_NAME\n" +
					"		,pr.period_end\n" +
					"		,p.ID_PERS\n" +
					"		,p.ID_IBM_PERS\n" +
					"		,p.PERFORMER_NAME\n" +
					"		,fcs.activity_descr\n" +
					"		,sq.original_estimate\n" +
					"		,sq.RESPONSIBLE_PERSON\n" +
					"		,sq.hours\n" +
					"	HAVING SUM(fcs.hours) != 0\n" +
					"	ORDER BY fcs.activity_descr, pr.period_end")
})
public class ForecastClaimingSource implements Serializable {

	private static final long serialVersionUID = 1L;
	// allocationSize 1 makes the provider fetch one sequence value for each new row instead of
	// holding a block. The id stays null until the provider assigns it on persist or flush.
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_LINE_GENERATOR")
	@SequenceGenerator(name = "ID_LINE_GENERATOR", sequenceName = "SEQ_FRC_FORECAST_CLAIMING_SRC", allocationSize = 1)
	@Column(name = "ID_LINE", nullable = false)
	private Integer id;
	// There is no @Column, so the field maps to the default HOURS column, which the native queries
	// read as hours. SUM skips a null amount, and the native reports wrap their sums in NVL or
	// COALESCE so a person with no rows shows 0. findAllByAccount turns the sum into days by
	// dividing by 8 and rounding to two places, so 20 hours become 2.5 days.
	// findForecastPlanByPeriod divides by 8 without rounding.
	private BigDecimal hours;
	// The column is mapped as DATE, so any time of day is dropped on write. A row falls in a
	// period when period start <= actionDate <= period end, with both ends included: for a period
	// from day 4 to day 10, a row dated day 10 belongs to it. findForecastPlanByPeriod instead
	// picks the type-1 periods whose start lies inside period ?1, and it matches the row date with
	// BETWEEN.
	@Column(name = "ACTION_DATE")
	@Temporal(TemporalType.DATE)
	private Date actionDate;
	// The person loads eagerly in the same SELECT through an outer join, so a row whose ID_PERS is
	// null still loads, with person null. JPQL path expressions such as o.person.company.companyId
	// use inner-join semantics, so findByCompanyId skips such rows. Several queries show results
	// only to a :userName that holds the view_all_depart role or owns the person's department
	// through DepartmentOwner and ForecastUser.
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ID_PERS", referencedColumnName = "ID_PERS")
	@JoinFetch(JoinFetchType.OUTER)
	private Person person;
	// The workitem is also fetched eagerly by outer join. The rule queries keep rows whose
	// workitem local code is not 2; a null code fails that comparison and is dropped as well.
	// findAllByWi takes its list filters as comma strings with a comma at each end and matches
	// them with LIKE '%,' || value || ',%'. For example, ?8 bound to ',1,2,' admits local codes 1
	// and 2, and that query reads a null local code as 2.
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ID_WORKITEM", referencedColumnName = "ID_WORKITEM")
	@JoinFetch(JoinFetchType.OUTER)
	private Workitem workitem;
	// The fact-plan type is fetched eagerly like the other links. Queries split rows by its fpId.
	// The rule, weekly, agreement and consolidation JPQL queries read type 2,
	// findAllForPeopleWorkitem and findAllForPeopleDepartment read type 1, and findAllForPm labels
	// type-1 columns plan and type-2 columns fact. A row without a type matches none of these type
	// filters.
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ID_FACT_PLAN_TYPE", referencedColumnName = "ID_FACT_PLAN_TYPE")
	@JoinFetch(JoinFetchType.OUTER)
	private FactPlanType factPlanType;
	// There is no @Column, so the field maps to ACTIVITY. Among the queries here, the two
	// consolidation queries read it, as a grouping key next to activityDescription.
	private String activity;
	// Stored in ACTIVITY_DESCR. The queries that join JiraData or frc_jira_data compare it for
	// exact equality with the key column. findForecastClmSourceJiraExcessHoursRules divides
	// original_estimate by 3600 and keeps keys whose total type-2 hours exceed the result. For
	// example, an estimate of 36000 gives 10, and 15 claimed hours report an excess of 50.0
	// percent. Its range ?1 to ?2 only chooses keys through EXISTS; the totals and output rows
	// cover every date.
	@Column(name = "ACTIVITY_DESCR")
	private String activityDescription;
	// Held as an integer flag. findAllLackTime counts is_overtime 1 as overtime and 0 as regular
	// hours, so a null flag adds to hours1 but to neither split. findAllWorktime and
	// findAllByAccount turn null into -1 before comparing it with the overtime parameter, so
	// binding -1 selects rows without a flag. findAllForPerson returns COALESCE(overtime, 0) but
	// groups by the raw value, so null and 0 rows for the same day come back as two rows that both
	// show 0.
	@Column(name = "IS_OVERTIME")
	private Integer overtime;
	// Stored in SUBMTR; none of the queries here read it.
	@Column(name = "SUBMTR")
	private String submitter;
	// Mapped as DATE with the default CREATED column. The consolidation queries group by it, so
	// otherwise equal claims created on different days stay in separate output rows.
	@Temporal(TemporalType.DATE)
	private Date created;
	// Stored in LOAD_TYPE and converted to and from the enum by DocumentLoadTypeConverter.
	@Column(name = "LOAD_TYPE")
	@Convert(converter = DocumentLoadTypeConverter.class)
	private DocumentLoadTypeEnum loadType;
	// Rows from one load share this value, and deleteByLoadId removes them with one bulk JPQL
	// delete. A bulk delete bypasses the persistence context, so entities already loaded in the
	// same EntityManager stay managed until it is cleared or they are refreshed.
	@Column(name = "ID_LOAD")
	private Integer loadId;
	// A new instance starts as DRAFT. Loading from the database overwrites that initial value with
	// the DATA_STATUS value after conversion. JSON output for this field goes through
	// JsonEnumSerializer instead of Jackson's default enum handling.
	@Column(name = "DATA_STATUS")
	@Convert(converter = DataStatusConverter.class)
	@JsonSerialize(using = JsonEnumSerializer.class)
	private DataStatusEnum dataStatus = DataStatusEnum.DRAFT;
	// Held in LINE_NUMBER. findForConsolidate returns it as the last column and groups by it, so
	// claims with different line numbers are not merged. findForConsolidateAgreement groups by it
	// without returning it.
	@Column(name = "LINE_NUMBER")
	private Integer lineNumber;

	// Returns null until the provider has assigned a sequence value.
	public Integer getId() {
		return id;
	}

	// JPA requires a managed entity's primary key to stay unchanged, so a value set here only
	// makes sense on a new or detached instance.
	public void setId(final Integer id) {
		this.id = id;
	}

	// May be null for a row stored without hours, so callers doing arithmetic on the BigDecimal
	// must check first.
	public BigDecimal getHours() {
		return hours;
	}

	// The setter applies no checks, so a negative amount is stored and lowers the group sums. Rows
	// of 3.5 and -3.5 in one group sum to 0, and the rule queries then drop that group.
	public void setHours(final BigDecimal hours) {
		this.hours = hours;
	}

	// Returns the stored Date object itself. findAllWorktime cross joins every active person with
	// each type-2 period inside type-1 period ?, so a person gets one row per such period even
	// with no claims dated in it, with a null SUM there. Its unnumbered placeholders bind in this
	// order: period id, overtime null test, overtime value, department test, department, company
	// test, company, active flag.
	public Date getActionDate() {
		return actionDate;
	}

	// Keeps the caller's Date object, so later changes to that object change this entity's date
	// too.
	public void setActionDate(final Date actionDate) {
		this.actionDate = actionDate;
	}

	// Already loaded by the eager fetch, so it needs no further query after the EntityManager
	// closes. findAllForPeopleDepartment starts from Person with left joins and keeps only active
	// type 1, so people without claims appear with a null sum. Binding :nullFlag as null skips the
	// :departmentIDs filter. findAllForPeopleWorkitem requires a matched workitem, which removes
	// people without claims.
	public Person getPerson() {
		return person;
	}

	// No cascade is declared, so the person must already be persisted before this row is flushed.
	// findForConsolidateAgreement matches the person and the workitem account's customer against
	// AgreementPerson, so a claim covered by two agreements comes back once per agreement.
	public void setPerson(final Person person) {
		this.person = person;
	}

	// findForecastClmSourceDateRule keeps claims dated before the workitem's openDate or after its
	// closeDate. A null date turns off its side of the test, so a workitem with neither date
	// yields no rows there.
	public Workitem getWorkitem() {
		return workitem;
	}

	// No cascade is declared, so the workitem must already exist when this row is flushed.
	public void setWorkitem(final Workitem workitem) {
		this.workitem = workitem;
	}

	public FactPlanType getFactPlanType() {
		return factPlanType;
	}

	// The type chosen here decides which queries see the row, since most of them filter on one
	// fpId.
	public void setFactPlanType(final FactPlanType factPlanType) {
		this.factPlanType = factPlanType;
	}

	public String getActivity() {
		return activity;
	}

	public void setActivity(final String activity) {
		this.activity = activity;
	}

	// findForecastClmSourceJiraClosedRules keeps claims whose matching JiraData row was resolved
	// before the claim date with status Resolved or Closed, or has status FROZEN at any date. The
	// AND binds before the OR, so FROZEN ignores resolvedDate.
	public String getActivityDescription() {
		return activityDescription;
	}

	// Changing the value moves the row to another key in the JiraData joins, which use exact
	// equality with no trimming or case folding.
	public void setActivityDescription(final String activityDescription) {
		this.activityDescription = activityDescription;
	}

	// Returns Integer despite the is prefix. Persistence maps the field, not this accessor, and
	// JSON names it, since Jackson takes is-accessors only for booleans.
	@JsonProperty("overtime")
	public Integer isOvertime() {
		// findAllLackTime sets is_empty_time to 1 for a person when both the smallest and the
		// largest per-period non-overtime sums are 0, as for someone with no claims in type-1
		// period ?4. One type-2 period with 8 regular hours raises the maximum to 8, and the flag
		// becomes 0.
		return overtime;
	}

	// Jackson binds the JSON property overtime through this setter by its name, the same name the
	// getter writes.
	public void setOvertime(final Integer overtime) {
		this.overtime = overtime;
	}

	public String getSubmitter() {
		return submitter;
	}

	public void setSubmitter(final String submitter) {
		this.submitter = submitter;
	}

	public Date getCreated() {
		return created;
	}

	// Only the date part is kept once the row is persisted, so otherwise equal claims stay apart
	// in consolidation only when their days differ.
	public void setCreated(final Date created) {
		this.created = created;
	}

	public DocumentLoadTypeEnum getLoadType() {
		return loadType;
	}

	public void setLoadType(final DocumentLoadTypeEnum loadType) {
		this.loadType = loadType;
	}

	public Integer getLoadId() {
		return loadId;
	}

	// Rows must share the same value for deleteByLoadId to remove them together; a null loadId is
	// matched by no bulk delete, because = :loadId is never true for null.
	public void setLoadId(final Integer loadId) {
		this.loadId = loadId;
	}

	// Returns DRAFT for a new instance until a value is set or loaded.
	public DataStatusEnum getDataStatus() {
		return dataStatus;
	}

	// Accepts null and then replaces the DRAFT default; what gets stored for null depends on
	// DataStatusConverter.
	public void setDataStatus(final DataStatusEnum dataStatus) {
		this.dataStatus = dataStatus;
	}

	public Integer getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(final Integer lineNumber) {
		this.lineNumber = lineNumber;
	}

	// Builds the text from every field, calling toString on the eagerly loaded person, workitem
	// and fact-plan type, so the output depends on those classes; null fields print as null.
	@Override
	public String toString() {
		return "ForecastClaimingSource{" + "id=" + id + ", hours=" + hours + ", actionDate=" + actionDate + ", person="
				+ person + ", workitem=" + workitem + ", factPlanType=" + factPlanType + ", activity='" + activity
				+ '\'' + ", activityDescription='" + activityDescription + '\'' + ", overtime=" + overtime
				+ ", submitter='" + submitter + '\'' + ", created=" + created + ", loadType=" + loadType + ", loadId="
				+ loadId + ", dataStatus=" + dataStatus + ", lineNumber=" + lineNumber + '}';
	}
}
