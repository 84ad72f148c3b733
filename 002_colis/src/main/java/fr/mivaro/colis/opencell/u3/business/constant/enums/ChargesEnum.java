/*
 * Lists charge codes as constants. findByName returns the constant whose name equals the given
 * string and falls back to DEFAULT instead of throwing.
 */
package fr.mivaro.colis.opencell.u3.business.constant.enums;

public enum ChargesEnum {



    CH_O_FTDDDP_DOUANEMARCHANDISE,
    CH_S_QA_QUALITEANNONCE,
    CH_S_NA_NONADMIS,
    CH_S_NCD_NONCONFORMITEDOUANIERE,
    CH_S_NM_NONMECANISABLE,
    CH_C_R_REGULIERE,
    DEFAULT;

    public static final String CHARGE_PREFIX = "CH_";

    public static ChargesEnum findByName(String charge){
        for(ChargesEnum chargesEnum: values()){
            // The match is exact and case-sensitive, and a null charge matches nothing, so it
            // yields DEFAULT.
            if(chargesEnum.name().equals(charge)){
                return chargesEnum;
            }
        }
        return ChargesEnum.DEFAULT;
    }
}
