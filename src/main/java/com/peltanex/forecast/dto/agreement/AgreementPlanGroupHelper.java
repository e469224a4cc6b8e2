/*
 * Turns flat per-period plan rows into one AgreementPlanGroup per person and agreement pair, laid
 * out against a common sorted period axis. prepareAgreementPlanGroups groups the rows by a key of
 * personId and agreementId and builds each group's descriptive fields from the first row with that
 * key. For every requested period it then finds that period's row and fills parallel hours, FTE
 * and calculation-type arrays. Last, it adds the total planned hours and the assignment's hours,
 * FTE and dates, taken from a map that uses the same key.
 */
package com.peltanex.forecast.dto.agreement;

import com.peltanex.forecast.dto.AgreementPlanCalculationTypeEnum;
import com.peltanex.forecast.util.ForecastConstants;
import com.peltanex.forecast.util.ForecastObjectUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class AgreementPlanGroupHelper {

    private AgreementPlanGroupHelper() {
    }

    public static List<AgreementPlanGroup> prepareAgreementPlanGroups(Date[] periods, List<AgreementPlanDto> source,
                                                                      Map<AgreementPlanKey, AgreementPersonDto> agreementPeopleInfo) {
        // The TreeMap orders entries by AgreementPlanKey and needs those keys to be Comparable;
        // createAgreementPlanGroups builds its groups from the same source and key, so every
        // group's lookup below finds a list.
        Map<AgreementPlanKey, List<AgreementPlanDto>> agreementPlanItems = new TreeMap<>(source.stream()
                .collect(Collectors.groupingBy(AgreementPlanGroupHelper::getKeyFieldValue)));
        // Sorts a copy and leaves the caller's array untouched, e.g. [March, January] becomes
        // [January, March].
        Date[] periodsResultArray = Stream.of(periods)
                .sorted()
                .toArray(Date[]::new);
        Integer periodsCount = periodsResultArray.length;
        List<AgreementPlanGroup> result = AgreementPlanGroupHelper.createAgreementPlanGroups(source);
        result.forEach(agreementPlanGroup -> {
            AgreementPlanKey key = AgreementPlanGroupHelper.getKeyFieldValue(agreementPlanGroup);
            // Drops rows without a period and sorts the rest by period; the sort is stable, so
            // among rows for the same period the first in source order wins the search below.
            AgreementPlanDto[] agreementPlans = agreementPlanItems.get(key).stream()
                    .filter(agreementPlanDto -> agreementPlanDto.getPeriod() != null)
                    .sorted(Comparator.comparing(AgreementPlanDto::getPeriod))
                    .toArray(AgreementPlanDto[]::new);
            BigDecimal[] periodHoursResultArray = new BigDecimal[periodsCount];
            // Unmatched periods report zero scaled to TWO_DIGITS_SCALE; the rounding mode has no
            // effect on zero.
            Arrays.fill(periodHoursResultArray, BigDecimal.ZERO.setScale(ForecastConstants.TWO_DIGITS_SCALE, BigDecimal.ROUND_DOWN));
            BigDecimal[] periodFtesResultArray = new BigDecimal[periodsCount];
            Arrays.fill(periodFtesResultArray, BigDecimal.ZERO.setScale(ForecastConstants.TWO_DIGITS_SCALE, BigDecimal.ROUND_DOWN));
            AgreementPlanCalculationTypeEnum[] periodCalculationTypesResultArray = new AgreementPlanCalculationTypeEnum[periodsCount];

            // Runs a linear search for each period. With periods [Jan, Feb] and a single Feb row
            // of 8 hours, hours becomes [0.00, 8] and calculationTypes becomes [null, that row's
            // type].
            for (int i = 0; i < periodsCount; i++) {
                int resultIndex = -1;
                for (int periodIndex = 0; periodIndex < agreementPlans.length; periodIndex++) {
                    if (periodsResultArray[i].equals(agreementPlans[periodIndex].getPeriod())) {
                        resultIndex = periodIndex;
                        break;
                    }
                }
                if (resultIndex >= 0) {
                    periodHoursResultArray[i] = agreementPlans[resultIndex].getHours();
                    periodFtesResultArray[i] = agreementPlans[resultIndex].getFte();
                    periodCalculationTypesResultArray[i] = agreementPlans[resultIndex].getCalculationType();
                }
            }
            // Every group receives the same sorted array.
            agreementPlanGroup.setPeriods(periodsResultArray);
            agreementPlanGroup.setHours(periodHoursResultArray);
            agreementPlanGroup.setFtes(periodFtesResultArray);
            agreementPlanGroup.setCalculationTypes(periodCalculationTypesResultArray);
            // Adds all slots, so zero-filled periods add nothing to the total.
            agreementPlanGroup.setHoursSum(Stream.of(periodHoursResultArray)
                    .reduce(BigDecimal.ZERO, BigDecimal::add));
            // With no info for the key, the assignment hours and FTE stay zero and the dates stay
            // null.
            AgreementPersonDto agreementPerson = agreementPeopleInfo.get(key);
            BigDecimal hours = BigDecimal.ZERO;
            BigDecimal ftes = BigDecimal.ZERO;
            if (agreementPerson != null) {
                hours = ForecastObjectUtils.defaultIfNull(agreementPerson.getHours(), BigDecimal.ZERO);
                ftes = ForecastObjectUtils.defaultIfNull(agreementPerson.getFte(), BigDecimal.ZERO);
                agreementPlanGroup.setAgreementPersonDateStart(agreementPerson.getDateStart());
                agreementPlanGroup.setAgreementPersonDateEnd(agreementPerson.getDateEnd());
            }
            agreementPlanGroup.setAgreementPersonHours(hours);
            agreementPlanGroup.setAgreementPersonFtes(ftes);
        });
        return result;
    }

    private static AgreementPlanKey getKeyFieldValue(AgreementPlanDto source) {
        // Either id may be null; whether two keys match depends on AgreementPlanKey's equality.
        return new AgreementPlanKey(source.getPersonId(), source.getAgreementId());
    }

    private static AgreementPlanKey getKeyFieldValue(AgreementPlanGroup source) {
        return new AgreementPlanKey(source.getPersonId(), source.getAgreementId());
    }

    /**
     * toMap keeps the first row seen for each key, and the TreeMap orders the groups by key, the
     * same ordering used in prepareAgreementPlanGroups.
     */
    private static List<AgreementPlanGroup> createAgreementPlanGroups(List<AgreementPlanDto> source) {
        return source.stream()
                .collect(Collectors.toMap(AgreementPlanGroupHelper::getKeyFieldValue, agreementPlan -> agreementPlan,
                        (agreementPlan, agreementPlan2) -> agreementPlan, TreeMap::new))
                .values().stream().map(AgreementPlanGroupHelper::createAgreementPlanGroup)
                .collect(Collectors.toList());
    }

    private static AgreementPlanGroup createAgreementPlanGroup(AgreementPlanDto source) {
        AgreementPlanGroup result = new AgreementPlanGroup();
        // Person 12 on agreement 7 gives "12_7"; String.format prints a null id as null.
        result.setId(String.format("%1$s_%2$s", source.getPersonId(), source.getAgreementId()));
        result.setPersonId(source.getPersonId());
        result.setIbmPersonId(source.getIbmPersonId());
        // Formats the name followed by ibmPersonId in parentheses.
        result.setPerformerName(String.format("%1$s (%2$s)", source.getPerformerName(), source.getIbmPersonId()));
        result.setDepartmentId(source.getDepartmentId());
        result.setDepartmentName(source.getDepartmentName());
        result.setAgreementId(source.getAgreementId());
        result.setAgreementCode(ForecastObjectUtils.defaultIfNull(source.getAgreementCode(), ""));
        result.setAgreementTypeId(source.getAgreementTypeId());
        result.setAgreementTypeName(ForecastObjectUtils.defaultIfNull(source.getAgreementTypeName(), ""));
        result.setCustomerId(source.getCustomerId());
        result.setCustomerName(ForecastObjectUtils.defaultIfNull(source.getCustomerName(), ""));
        // Reads the already formatted performerName, so this line must stay after that setter.
        result.setPersonInfo(result.getPerformerName());
        return result;
    }

}
