/*
 * Holds message texts; the ones with %1$s take one argument through String.format, e.g.
 * String.format(AGREEMENT_NOT_FOUND_MESSAGE, 5) gives "Agreement id=5 not found!".
 */
package com.peltanex.forecast.util;

public class ForecastMessages {

	private ForecastMessages() {
	}
	
	public static final String DATE_RANGE_ERROR_MESSAGE = "Date range error";
	public static final String CALCULATION_TYPE_ERROR_MESSAGE = "Calculation type is undefined or has unknown type";

	/**
	 * Both texts cover a missing value and a zero value alike.
	 */
	public static final String CALCULATION_HOURS_ERROR_MESSAGE = "Hours is undefined or 0. Please, set hours value > 0";
	public static final String CALCULATION_FTE_ERROR_MESSAGE = "FTE is undefined or 0. Please, set FTE value > 0";

	public static final String AGREEMENT_NOT_FOUND_MESSAGE = "Agreement id=%1$s not found!";

	public static final String AGREEMENT_TYPE_UNDEFINED_MESSAGE = "Internal error! AgreementTypeId not set!";
	public static final String AGREEMENT_TYPE_NOT_FOUND_MESSAGE = "Internal error! AgreementType with Id = %1$s not found in DB!";
	public static final String CUSTOMER_UNDEFINED_MESSAGE = "Internal error! CustomerId not set!";
	public static final String CUSTOMER_NOT_FOUND_MESSAGE = "Internal error! Customer with Id = %1$s not found in DB!";
	public static final String PERSON_NOT_IN_LIST_MESSAGE = "Internal error! ListPeople not contain idPerson for edit!";
	public static final String PERSON_NOT_FOUND_MESSAGE = "Internal error! Person with Id = %1$s not found in DB!";

}
