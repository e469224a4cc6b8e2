/*
 * Contract for saving parsed document rows and recording each load. The two saveData overloads
 * differ by row wrapper type and by whether a period id is passed, and savePvxRfcData takes a
 * third wrapper type along with a period id. Each save returns an Integer and may throw
 * LoadParseFileException.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.WrapperJiraItem;
import com.peltanex.forecast.dto.WrapperPvxRfcItem;
import com.peltanex.forecast.dto.WrapperWorkItem;
import com.peltanex.forecast.entity.LoadHistory;
import com.peltanex.forecast.entity.Person;
import com.peltanex.forecast.entity.Workitem;
import com.peltanex.forecast.exceptions.LoadParseFileException;

import java.util.List;

public interface DocumentLoaderService {

    Integer saveData(List<WrapperWorkItem> workItems, String documentLoadType, String filePath, String performerUser, Integer periodId) throws LoadParseFileException;

    Integer saveData(List<WrapperJiraItem> workItems, String documentLoadType, String filePath, String performerUser) throws LoadParseFileException;

    Integer savePvxRfcData(List<WrapperPvxRfcItem> workItems, String documentLoadType, String filePath, String performerUser, Integer periodId) throws LoadParseFileException;

    /**
     * Takes a single wrapper and returns a Workitem entity.
     */
    Workitem createNonExistedWorkitem (WrapperWorkItem workItem);

    /**
     * Takes and returns a list of Person and declares a general Exception.
     */
    List<Person> createNonExistedPeople (List<Person> person) throws Exception;

    Integer saveLoadHistory(LoadHistory loadHistory);

    /**
     * Overload that takes the load-history fields as separate strings instead of a built
     * LoadHistory.
     */
    Integer saveLoadHistory(String loadType, String info, String performerUser, String fileName);
}
