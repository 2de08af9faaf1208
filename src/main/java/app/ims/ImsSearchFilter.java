/*
 * Serializable holder for a search filter: a list of SKU summaries, a selected user and an enabled
 * flag, with plain accessors. Java serialization of it succeeds only if the list and user objects
 * are themselves serializable.
 */
package app.ims;

import com.dalveno.generic.dto.ImsSummaryBySkuDto;
import com.dalveno.generic.dto.ImsSummaryByUserDto;

import java.io.Serializable;
import java.util.List;

public class ImsSearchFilter implements Serializable {
    private List<ImsSummaryBySkuDto> skus;
    private ImsSummaryByUserDto.UserDto user;
    private boolean enabled;

    public List<ImsSummaryBySkuDto> getSkus() {
        return skus;
    }

    public ImsSummaryByUserDto.UserDto getUser() {
        return user;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSkus(List<ImsSummaryBySkuDto> skus) {
        this.skus = skus;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUser(ImsSummaryByUserDto.UserDto user) {
        this.user = user;
    }
}
