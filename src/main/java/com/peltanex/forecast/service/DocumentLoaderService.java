package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.WrapperJiraItem;
import com.peltanex.forecast.dto.WrapperPvxRfcItem;
import com.peltanex.forecast.dto.WrapperWorkItem;
import com.peltanex.forecast.entity.LoadHistory;
import com.peltanex.forecast.entity.Person;
import com.peltanex.forecast.entity.Workitem;
import com.peltanex.forecast.exceptions.LoadParseFileException;

import java.util.List;

/**
 * Stores parsed load-file rows and records load history.
 */
public interface DocumentLoaderService {

    /**
     * The two saveData overloads differ in parameter count, because both list types erase to the
     * same List.
     */
    Integer saveData(List<WrapperWorkItem> fromFileWorkItems, String fileName, String loadType, String userName, Integer forecastScenarioId) throws LoadParseFileException;

    Integer saveData(List<WrapperJiraItem> jiraItems, String fileName, String loadType, String userName) throws LoadParseFileException;

    Integer savePvxRfcData(List<WrapperPvxRfcItem> pvxRfcItems, String fileName, String loadType, String userName, Integer load_id) throws LoadParseFileException;

    Workitem createNonExistedWorkitem (WrapperWorkItem workItem);

    List<Person> createNonExistedPeople (List<Person> person) throws Exception;

    Integer saveLoadHistory(LoadHistory loadHistory);

    Integer saveLoadHistory(String fileName, String loadType, String userName, String status);
}
