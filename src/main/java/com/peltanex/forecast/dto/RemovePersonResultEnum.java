/*
 * Result codes for removing a person, with ids 0 to 3, each with a display text held in the field
 * tittle.
 */
package com.peltanex.forecast.dto;

public enum  RemovePersonResultEnum implements CommonEnum {
    REMOVE_ERROR(0,"Error on removing data"),
    REMOVE_SUCCESS(1, "Remove completed"),
    OBJECT_DETACHED(2, "Object is detached" ),
    DATA_IS_EXISTED(3, "Data is existed" );


    RemovePersonResultEnum(Integer id, String tittle) {
        this.id = id;
        this.tittle = tittle;
    }

    private Integer id;
    private String tittle;

    @Override
    public String getDescription() {
        return tittle;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getName() {
        return name();
    }

    /**
     * Linear search over values(). A null id, or one outside 0 to 3, returns null, so callers must
     * tell this "no result" apart from REMOVE_ERROR, whose id is 0.
     */
    public static RemovePersonResultEnum valueOf(Integer id) {
        if (id == null) {
            return null;
        }

        for (RemovePersonResultEnum value: RemovePersonResultEnum.values()) {
            if (value.getId().equals(id)) {
                return value;
            }
        }
        return null;
    }
}
