package fr.mivaro.colis.opencell.library.common.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * the holiday time period DTO, could includes a holiday begin/end time.
 */

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CalendarHolidayDTO {

    /**
     * the holiday begin time.
     */
    private int holidayBegin;

    /**
     * the holiday end time.
     */
    private int holidayEnd;
}
