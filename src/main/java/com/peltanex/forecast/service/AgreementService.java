/*
 * Declares the agreement operations: listing agreements in full or by page with optional search
 * criteria, fetching one by id, saving an agreement with changes to its people, optionally
 * followed by a plan calculation, deleting, listing an agreement's people and reading forecast
 * result rows filtered by agreement, type, customer and period.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.PagedResult;
import com.peltanex.forecast.dto.agreement.AgreementDto;
import com.peltanex.forecast.dto.agreement.AgreementPersonDto;
import com.peltanex.forecast.dto.clmsource.ForecastAgreementResultClmSource;
import com.peltanex.forecast.dto.params.AgreementSearchParam;
import com.peltanex.forecast.exceptions.CalculationException;
import com.peltanex.forecast.exceptions.DataModificationException;

import java.util.List;

public interface AgreementService {

  List<AgreementDto> getAllAgreement();

  /**
   * Page number, page size, sort key and sort direction are passed as raw values and turned into a
   * page request by the implementation.
   */
  PagedResult<AgreementDto> getPagedAgreement(Integer page, Integer maxResults, String orderBy, String orderType,
      AgreementSearchParam param);

  AgreementDto getAgreementById(Integer idAgreement);

  /**
   * Saves the agreement and its edited and deleted people in db.
   */
  AgreementDto saveAgreement(AgreementDto agreementDto, List<Integer> editedPersonList, List<Integer> deletedPersonList)
      throws DataModificationException;

  /**
   * Combines agreement save and agreement plan calculation operations.
   */
  AgreementDto calculateAndSaveAgreement(
      AgreementDto agreementDto, List<Integer> editedPersonList, List<Integer> deletedPersonList)
          throws DataModificationException, CalculationException;

  void deleteAgreement(Integer id) throws DataModificationException;

  List<AgreementPersonDto> getAgreementPersonByAgreementId(Integer agreementId);

  List<ForecastAgreementResultClmSource> getResultForAgreements(
      Integer agreementId, Integer agreementTypeId, Integer customerId, Integer periodTypeId, Integer periodLevel2TypeId);

}
