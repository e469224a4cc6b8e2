/*
 * Implements agreement persistence on Spring Data repositories and converts entities to DTOs
 * through AgreementDtoHelper. A save follows a fixed sequence: load or create the agreement,
 * resolve its required type and customer, copy the plain fields, save, remove the deleted people,
 * add or update the edited people, then save again. The plan service drops plans for people
 * removed through the deleted list and for deleted agreements. In calculateAndSaveAgreement it
 * also recalculates plans after the save, in the same transaction. Result rows for agreements come
 * from a separate DAO as raw object arrays.
 */
package com.peltanex.forecast.service;

import com.google.common.collect.Lists;
import com.peltanex.forecast.dto.PagedResult;
import com.peltanex.forecast.dto.agreement.AgreementDto;
import com.peltanex.forecast.dto.agreement.AgreementDtoHelper;
import com.peltanex.forecast.dto.agreement.AgreementPersonDto;
import com.peltanex.forecast.dto.agreement.AgreementPersonDtoHelper;
import com.peltanex.forecast.dto.clmsource.ForecastAgreementResultClmSource;
import com.peltanex.forecast.dto.clmsource.ForecastAgreementResultClmSourceAssembler;
import com.peltanex.forecast.dto.params.AgreementSearchParam;
import com.peltanex.forecast.dto.params.ClmSourceForAgreementParam;
import com.peltanex.forecast.entity.Agreement;
import com.peltanex.forecast.entity.AgreementPerson;
import com.peltanex.forecast.entity.AgreementType;
import com.peltanex.forecast.entity.Customer;
import com.peltanex.forecast.entity.Person;
import com.peltanex.forecast.exceptions.CalculationException;
import com.peltanex.forecast.exceptions.DataModificationException;
import com.peltanex.forecast.service.dao.ForecastClaimingSourceDAOService;
import com.peltanex.forecast.service.repository.AgreementPersonRepository;
import com.peltanex.forecast.service.repository.AgreementRepository;
import com.peltanex.forecast.service.repository.AgreementTypeRepository;
import com.peltanex.forecast.service.repository.CustomersRepository;
import com.peltanex.forecast.service.repository.PersonRepository;
import com.peltanex.forecast.util.ForecastMessages;
import com.peltanex.forecast.util.ForecastServiceUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Repository
@Transactional
public class AgreementServiceBean implements AgreementService {

  @Autowired
  private ForecastClaimingSourceDAOService forecastClaimingSourceDAO;

  @Autowired
  private AgreementRepository agreementRepository;

  @Autowired
  private AgreementPersonRepository agreementPersonRepository;

  @Autowired
  private AgreementTypeRepository agreementTypeRepository;

  @Autowired
  private PersonRepository personRepository;

  @Autowired
  private CustomersRepository customersRepository;

  /**
   * Drops plans when people or whole agreements are removed, and runs the plan calculation after a
   * combined save.
   */
  @Autowired
  private AgreementPlanService agreementPlanService;

  /* (non-Javadoc)
   * @see com.peltanex.forecast.service.AgreementService#getAllAgreement()
   */
  @Override
  @Transactional(readOnly = true)
  public List<AgreementDto> getAllAgreement() {

    return AgreementDtoHelper.createAgreementDto(Lists.newArrayList(agreementRepository.findAll()));
  }

  /* (non-Javadoc)
   * @see com.peltanex.forecast.service.AgreementService#getPagedAgreement(java.lang.Integer, java.lang.Integer, java.lang.String, java.lang.String, com.peltanex.forecast.dto.params.AgreementSearchParam)
   */
  @Override
  @Transactional(readOnly = true)
  public PagedResult<AgreementDto> getPagedAgreement(Integer page, Integer maxResults, String orderBy,
      String orderType, AgreementSearchParam param) {

    // The requested sort key is translated to an entity column name before the page request is
    // built.
    Pageable pageable = ForecastServiceUtils.createPagedRequest(page, maxResults,
        AgreementDtoHelper.getOrderedColumnName(orderBy), orderType);

    // A null search parameter means no filtering at all; any non-null one goes through the
    // filtered query, even if all of its fields are null.
    Page<Agreement> pagedResult = param == null ? getAllAgreements(pageable) : getFilteredAgreements(param, pageable);
    // A null page from the repository gives a result with a null item list and a count of zero.
    if (pagedResult == null) {
      return new PagedResult<>(null, 0);
    }
    Page<AgreementDto> pagedDtoResult = pagedResult.map(agreement -> AgreementDtoHelper.createAgreementDto(agreement));

    System.out.println("Total elements: " + pagedDtoResult.getTotalElements());
    System.out.println("Total pages: " + pagedDtoResult.getTotalPages());

    // The page content is copied into a list, and the long total element count is cast to int for
    // PagedResult.
    return new PagedResult<>(Lists.newArrayList(pagedDtoResult.iterator()), (int) pagedDtoResult.getTotalElements());

  }

  private Page<Agreement> getAllAgreements(Pageable pageable) {
    return agreementRepository.findAll(pageable);
  }

  private Page<Agreement> getFilteredAgreements(AgreementSearchParam param, Pageable pageable) {
    // Each non-null criterion is wrapped in percent-sign wildcards and null criteria are passed as
    // null; e.g. name "abc" becomes "%abc%", and hours 40 becomes "%40%" through string
    // concatenation.
    return agreementRepository.findByAllParamsPaged(
        param.getName() == null ? null : "%" + param.getName() + "%",
        param.getCode() == null ? null : "%" + param.getCode() + "%",
        param.getDateStart() == null ? null : "%" + param.getDateStart() + "%",
        param.getDateEnd() == null ? null : "%" + param.getDateEnd() + "%",
        param.getHours() == null ? null : "%" + param.getHours() + "%",
        param.getDateClose() == null ? null : "%" + param.getDateClose() + "%",
        param.getDescription() == null ? null : "%" + param.getDescription() + "%",
        param.getAgreementType() == null ? null : "%" + param.getAgreementType() + "%",
        param.getCustomerName() == null ? null : "%" + param.getCustomerName() + "%",
        pageable);
  }

  /* (non-Javadoc)
   * @see com.peltanex.forecast.service.AgreementService#getAgreementById(java.lang.Integer)
   */
  @Override
  @Transactional(readOnly = true)
  public AgreementDto getAgreementById(Integer id) {
    return AgreementDtoHelper.createAgreementDto(agreementRepository.findOne(id));
  }

  /* (non-Javadoc)
   * @see com.peltanex.forecast.service.AgreementService#calculateAndSaveAgreement(com.peltanex.forecast.dto.agreement.AgreementDto, java.util.List, java.util.List)
   */
  @Override
  @Transactional(rollbackFor = {DataModificationException.class, CalculationException.class})
  public AgreementDto calculateAndSaveAgreement(
      AgreementDto agreementDto, List<Integer> editedPersonList, List<Integer> deletedPersonList)
          throws DataModificationException, CalculationException {
    // saveAgreement is called on this object and runs inside this method's transaction, so a
    // CalculationException from the plan step rolls back the saved agreement and its person
    // changes as well.
    AgreementDto savedAgreement = saveAgreement(agreementDto, editedPersonList, deletedPersonList);
    // For a new agreement, the generated id is copied into the caller's DTO, because the plan
    // calculation receives that DTO rather than the saved one.
    if (agreementDto.getId() == null) {
      agreementDto.setId(savedAgreement.getId());
    }
    agreementPlanService.calculate(agreementDto, editedPersonList, deletedPersonList);
    return savedAgreement;
  }

  /* (non-Javadoc)
   * @see com.peltanex.forecast.service.AgreementService#saveAgreement(com.peltanex.forecast.dto.agreement.AgreementDto, java.util.List, java.util.List)
   */
  @Override
  @Transactional(rollbackFor = {DataModificationException.class, CalculationException.class})
  public AgreementDto saveAgreement(
      AgreementDto agreementDto, List<Integer> editedPersonList, List<Integer> deletedPersonList)
          throws DataModificationException {
    Agreement agreement = null;
    try {
      // A DTO without an id starts a new agreement with an empty people list, so
      // processChangedPeople has a collection to add to; an id that matches no row is rejected.
      if (agreementDto.getId() == null) {
        agreement = new Agreement();
        agreement.setPeople(new ArrayList<AgreementPerson>());
      } else {
        agreement = agreementRepository.findOne(agreementDto.getId());
        if (agreement == null) {
          throw new DataModificationException(String.format(ForecastMessages.AGREEMENT_NOT_FOUND_MESSAGE, agreementDto.getId()));
        }
      }

      // Agreement type and customer are both required and must exist; a missing or unknown id ends
      // the save before any write to the agreement.
      if (agreementDto.getAgreementTypeId() == null) {
        throw new DataModificationException(ForecastMessages.AGREEMENT_TYPE_UNDEFINED_MESSAGE);
      } else {
        AgreementType agreementType = agreementTypeRepository.findOne(agreementDto.getAgreementTypeId());
        if (agreementType == null) {
          throw new DataModificationException(String.format(
              ForecastMessages.AGREEMENT_TYPE_NOT_FOUND_MESSAGE, agreementDto.getAgreementTypeId()));
        } else {
          agreement.setAgreementType(agreementType);
        }
      }

      if (agreementDto.getCustomerId() == null) {
        throw new DataModificationException(ForecastMessages.CUSTOMER_UNDEFINED_MESSAGE);
      } else {
        Customer customer = customersRepository.findOne(agreementDto.getCustomerId());
        if (customer == null) {
          throw new DataModificationException(String.format(ForecastMessages.CUSTOMER_NOT_FOUND_MESSAGE,
              agreementDto.getCustomerId()));
        } else {
          agreement.setCustomer(customer);
        }
      }

      agreement.setCode(agreementDto.getCode());
      agreement.setDateEnd(agreementDto.getDateEnd());
      agreement.setDateStart(agreementDto.getDateStart());
      agreement.setHours(agreementDto.getHours());
      agreement.setName(agreementDto.getName());

      agreement.setDateClose(agreementDto.getDateClose());
      agreement.setDescription(agreementDto.getDescription());

      // The first save gives a new agreement its id, which the person-link lookups and plan
      // removals below query by.
      agreement = agreementRepository.save(agreement);

      // Deletions run before edits, so a person id that appears in both lists has its links
      // removed first and is then handled by the edit pass.
      agreement = processDeletedPeople(deletedPersonList, agreement);

      List<AgreementPersonDto> allPersonList = agreementDto.getPeople();

      agreement = processChangedPeople(allPersonList, editedPersonList, agreement);

      // The second save stores the changes made to the people collection on the entity.
      agreement = agreementRepository.save(agreement);

    } catch (DataModificationException e) {
      e.printStackTrace();
      throw e;
    } catch (Exception e) {
      // Any other failure, such as a null list of edited ids, is wrapped, so this method reports
      // errors only as DataModificationException.
      e.printStackTrace();
      throw new DataModificationException(e);
    }
    return AgreementDtoHelper.createAgreementDto(agreement);
  }

  /**
   * For each id to delete, removes every link between that person and the agreement from the
   * entity collection and from the database. It then asks the plan service to drop that person's
   * plan for the agreement, once per link found. Any failure, including a null id list, is wrapped
   * in DataModificationException.
   */
  private Agreement processDeletedPeople(List<Integer> deletedPersonList, Agreement agreement)
      throws DataModificationException {
    try {
      for (Integer personId : deletedPersonList) {

        List<AgreementPerson> agreementPersonList = agreementPersonRepository.findByPersonIdAgrId(personId,
            agreement.getId());
        for (AgreementPerson agreementPerson : agreementPersonList) {

          agreement.getPeople().remove(agreementPerson);
          agreementPersonRepository.delete(agreementPerson);

          agreementPlanService.removeAgreementPlan(personId, agreement.getId());

        }
      }
    } catch (Exception e) {
      throw new DataModificationException(e);
    }

    return agreement;
  }

  /**
   * Only ids in editedPersonList are written. For each id, the first DTO in people with that
   * person id supplies the values, and an id with no DTO aborts with an exception. Existing links
   * are updated in place. Otherwise a link is created for a person that must exist and is added to
   * the agreement's collection. People in the DTO list but not in the edited list are left
   * untouched.
   */
  private Agreement processChangedPeople(
      List<AgreementPersonDto> people,
      List<Integer> editedPersonList,
      Agreement agreement)
          throws DataModificationException {

    for (Integer personId : editedPersonList) {
      AgreementPersonDto agreementPersonDto = null;
      for (AgreementPersonDto dto : people) {
        if (dto.getPersonId().equals(personId)) {
          agreementPersonDto = dto;
          break;
        }
      }
      if (agreementPersonDto == null) {
        throw new DataModificationException(ForecastMessages.PERSON_NOT_IN_LIST_MESSAGE);
      }
      AgreementPerson agreementPerson = getAgreementPerson(agreement.getId(), personId);

      if (agreementPerson == null) {
        agreementPerson = new AgreementPerson();
        agreementPerson.setAgreement(agreement);

        Person person = personRepository.findOne(personId);
        if (person == null) {
          throw new DataModificationException(
              String.format(ForecastMessages.PERSON_NOT_FOUND_MESSAGE, personId));
        } else {
          agreementPerson.setPerson(person);
        }

        // A new link is saved and then joins the collection; e.g. edited id 7 with no link yet
        // creates one row carrying the DTO's hours, FTE and dates.
        agreementPerson = fillAgreementPerson(agreementPerson, agreementPersonDto);
        agreementPersonRepository.save(agreementPerson);
        agreement.getPeople().add(agreementPerson);

      } else {
        agreementPerson = fillAgreementPerson(agreementPerson, agreementPersonDto);
        agreementPersonRepository.save(agreementPerson);
      }
    }
    return agreement;
  }

  /**
   * Copies only hours, FTE and the date range; the caller sets the person and agreement
   * references.
   */
  private AgreementPerson fillAgreementPerson(AgreementPerson agreementPerson, AgreementPersonDto agreementPersonDto) {
    agreementPerson.setHours(agreementPersonDto.getHours());
    agreementPerson.setFte(agreementPersonDto.getFte());
    agreementPerson.setDateStart(agreementPersonDto.getDateStart());
    agreementPerson.setDateEnd(agreementPersonDto.getDateEnd());

    return agreementPerson;
  }

  // Returns the first link of the person to the agreement and deletes any duplicates
  private AgreementPerson getAgreementPerson(Integer agreementId, Integer personId) {
    List<AgreementPerson> agreementPersonList = agreementPersonRepository.findByPersonIdAgrId(personId, agreementId);
    AgreementPerson agreementPerson = null;
    if (!agreementPersonList.isEmpty()) {
      agreementPerson = agreementPersonList.get(0);
      if (agreementPersonList.size() > 1) {
        // Starting at index 1 keeps the first row returned as the surviving link.
        for (int ii = 1; ii < agreementPersonList.size(); ii++) {
          agreementPersonRepository.delete(agreementPersonList.get(ii));
        }
      }
    }
    return agreementPerson;
  }

  /* (non-Javadoc)
   * @see com.peltanex.forecast.service.AgreementService#deleteAgreement(java.lang.Integer)
   */
  @Override
  @Transactional(rollbackFor = {DataModificationException.class})
  public void deleteAgreement(Integer id) throws DataModificationException {
    Agreement agreement = agreementRepository.findOne(id);
    List<AgreementPerson> agreementPeople = agreementPersonRepository.findByAgreementId(id);

    try {
      // Plans are removed first, then each link row by its id, and only then the agreement. An
      // unknown id leaves agreement null, so setPeople throws; the failure is reported as
      // DataModificationException and the transaction rolls back.
      agreementPlanService.removeAgreementPlan(id);

      agreementPeople.forEach(agreementPerson -> agreementPersonRepository.delete(agreementPerson.getId()));

      // Clears the loaded agreement's reference to the link rows just deleted, before the
      // agreement row itself is deleted.
      agreement.setPeople(null);

      agreementRepository.delete(id);
    } catch (Exception e) {
      throw new DataModificationException(e);
    }
  }

  /* (non-Javadoc)
   * @see com.peltanex.forecast.service.AgreementService#getAgreementPersonByAgreementId(java.lang.Integer)
   */
  @Override
  @Transactional(readOnly = true)
  public List<AgreementPersonDto> getAgreementPersonByAgreementId(Integer agreementId) {
    return AgreementPersonDtoHelper.createAgreementPersonDto(agreementPersonRepository.findByAgreementId(agreementId));
  }

  /* (non-Javadoc)
   * @see com.peltanex.forecast.service.AgreementService#getResultForAgreements(java.lang.Integer, java.lang.Integer, java.lang.Integer, java.lang.Integer, java.lang.Integer)
   */
  @Override
  @Transactional(readOnly = true)
  public List<ForecastAgreementResultClmSource> getResultForAgreements(
      Integer agreementId, Integer agreementTypeId, Integer customerId, Integer periodTypeId, Integer periodLevel2TypeId) {
    // The five filters are bundled into one parameter object for the DAO, which returns untyped
    // Object[] rows that the assembler turns into result DTOs.
    ClmSourceForAgreementParam clmSourceForAgreementParam = new ClmSourceForAgreementParam(
        agreementId, agreementTypeId, customerId, periodTypeId, periodLevel2TypeId);

    List<Object[]> daoResult = forecastClaimingSourceDAO.findClmSourceForAgreements(clmSourceForAgreementParam);

    return ForecastAgreementResultClmSourceAssembler.createForecastAgreementResultClmSourceList(daoResult);
  }

}
