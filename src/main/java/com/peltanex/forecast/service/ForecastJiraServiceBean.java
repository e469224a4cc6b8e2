/*
 * Builds Jira report data by running named queries through the injected EntityManager with
 * positional parameters and passing the raw rows to static assemblers. Several reports merge the
 * results of more than one query into one list before assembly. The USB report also loads
 * companies to build columns, groups rows by those columns and adds up each column's total from
 * the grouped efforts. The class-level @Transactional makes each public method run in a
 * transaction.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.reportsource.ReportEnhancementMetricsSource;
import com.peltanex.forecast.dto.reportsource.ReportEnhancementMetricsSourceAssembler;
import com.peltanex.forecast.dto.reportsource.ReportJiraSource;
import com.peltanex.forecast.dto.reportsource.ReportJiraSourceAssembler;
import com.peltanex.forecast.dto.reportsource.ReportRFCStatusSource;
import com.peltanex.forecast.dto.reportsource.ReportRFCStatusSourceAssembler;
import com.peltanex.forecast.dto.reportsource.ReportRequestsAlertSource;
import com.peltanex.forecast.dto.reportsource.ReportRequestsAlertSourceAssembler;
import com.peltanex.forecast.dto.reportsource.ReportUsbJiraColumns;
import com.peltanex.forecast.dto.reportsource.ReportUsbJiraEfforts;
import com.peltanex.forecast.dto.reportsource.ReportUsbJiraGroupSource;
import com.peltanex.forecast.dto.reportsource.ReportUsbJiraGroupSourceAssembler;
import com.peltanex.forecast.dto.reportsource.ReportUsbJiraSourceAssembler;
import com.peltanex.forecast.entity.Company;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("forecastJiraService")
@Repository
@Transactional
public class ForecastJiraServiceBean implements ForecastJiraService {


    @PersistenceContext
    private EntityManager em;

   

    @Override 
    public List<ReportJiraSource> getItemForPeriod(Integer periodType, Integer idPeriod) {
        // The three query results are concatenated in this order into the list returned by the
        // first getResultList: main rows, then rows not related to Jira, then added rows. The
        // assembler sees them as one list.
        List<Object> result = em.createNamedQuery("JiraData.findPvxReportByPeriod")
                                .setParameter(1, periodType)
                                .setParameter(2, idPeriod)  
                                .getResultList();   
        
        result.addAll( em.createNamedQuery("JiraData.findPvxReportNotRelatedJiraByPeriod")
                .setParameter(1, periodType)
                .setParameter(2, idPeriod)  
                .getResultList() 
        );

        result.addAll( em.createNamedQuery("JiraData.findPvxReportAddByPeriod")
                .setParameter(1, periodType)
                .setParameter(2, idPeriod)  
                .getResultList() 
        );



        return ReportJiraSourceAssembler.createReportJiraSourceList(result);
    }


    @Override 
    public Map<String, Object> getItemUsbForPeriod(Integer periodType, Integer idPeriod) {
        // The main, OT and not-related-to-Jira rows are merged into result, while the added rows
        // are kept apart in resultPr and grouped on their own.
        List<Object> result = em.createNamedQuery("JiraData.findUsbReportByPeriod")
                                .setParameter(1, periodType)
                                .setParameter(2, idPeriod)  
                                .getResultList();  

        result.addAll( em.createNamedQuery("JiraData.findUsbReportOTByPeriod")
                                .setParameter(1, periodType)
                                .setParameter(2, idPeriod)  
                                .getResultList() 
        ); 

        result.addAll( em.createNamedQuery("JiraData.findUsbReportNotRelatedJiraByPeriod")
                .setParameter(1, periodType)
                .setParameter(2, idPeriod)  
                .getResultList() 
        ); 

        List<Object> resultPr = em.createNamedQuery("JiraData.findUsbReportAddByPeriod")
                .setParameter(1, periodType)
                .setParameter(2, idPeriod)  
                .getResultList(); 

        // The first column has a null code, so efforts with a null code are totalled into it.
        // After it come the companies flagged for the vendor report, keyed by company id, in the
        // order Company.findAll returns them.
        List<ReportUsbJiraColumns> columList = new ArrayList<>();
        columList.add(new ReportUsbJiraColumns(null,"IBM")); 

        List<Company> companyList = em.createNamedQuery("Company.findAll")
        .getResultList();

        companyList.stream().filter(c->c.getVendorReport()).forEach(c-> columList.add(new ReportUsbJiraColumns(c.getCompanyId(),c.getName())));

        List<ReportUsbJiraGroupSource> resultList = ReportUsbJiraGroupSourceAssembler.createReportSourceList(ReportUsbJiraSourceAssembler.createReportJiraSourceList(result),columList);

        // Both groupings use the same columList, so the added rows share the main rows' column
        // layout.
        List<ReportUsbJiraGroupSource> resultPrList = ReportUsbJiraGroupSourceAssembler.createReportSourceList(ReportUsbJiraSourceAssembler.createReportJiraSourceList(resultPr),columList);
 

        // Only resultList feeds the column totals; resultPr is grouped but not summed here. A
        // column and an effort match when both codes are null or the codes are equal. For example,
        // if two groups each hold an effort with code 7 and sums 3 and 4, the column with code 7
        // receives plus(3) and then plus(4).
        columList.forEach(colum->{ 
             resultList.forEach(r->{ 
                 if(r.getTotalEfforts()!=null){
                    List<ReportUsbJiraEfforts> efforts = r.getTotalEfforts();

                    efforts.forEach(effort->{

                        if((colum.getCode()==null && effort.getCode()==null) || (colum.getCode()!=null && colum.getCode().equals(effort.getCode()) ))
                        colum.plus(effort.getSum());

                    });

                 }
             });

        });


        // The map holds the grouped main rows under items, the grouped added rows under itemsPr
        // and the columns with their totals under cols.
        Map<String,Object> beans = new HashMap<String,Object>();

        beans.put("items", resultList);
        beans.put("itemsPr", resultPrList);
        beans.put("cols", columList);



        return beans;
    }

    
    @Override 
    public List<ReportRequestsAlertSource> getItemRequestsAlerts(Date dateFrom, Date dateTo) {
       
        List<Object> result = em.createNamedQuery("JiraData.findRequestsAlertByPeriod")
                            .setParameter(1, dateFrom)
                            .setParameter(2, dateTo)
                            .getResultList();

        return ReportRequestsAlertSourceAssembler.createReportSourceList(result);
    }

    @Override 
    public List<ReportEnhancementMetricsSource> getItemEnhancementMetrics(Date dateFrom, Date dateTo) {
       
        List<Object> result = em.createNamedQuery("JiraData.findRequestsMetricsByPeriod")
                            .setParameter(1, dateFrom)
                            .setParameter(2, dateTo)
                            .getResultList();

        return ReportEnhancementMetricsSourceAssembler.createReportSourceList(result);
    }

    
    @Override 
    public List<ReportRFCStatusSource> getItemPvxRfcStatus(Integer periodType, Integer idPeriod) {
        // Binds idPeriod as the single positional parameter of this named query.
        List<Object> result = em.createNamedQuery("JiraData.findPvxRfcStatusReportByPeriod") 
                                .setParameter(1, idPeriod)  
                                .getResultList();

            return ReportRFCStatusSourceAssembler.createReportSourceList(result);
    }
}
