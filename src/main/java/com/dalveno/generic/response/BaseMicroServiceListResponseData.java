package com.dalveno.generic.response;

import java.util.List;

/**
 * One page of a list: its content, and the page block that the sync and list screens read to
 * decide whether to fetch the next page.
 */
public class BaseMicroServiceListResponseData<T> {

    private List<T> content;
    private Page page;

    public List<T> getContent() {
        return content;
    }

    public Page getPage() {
        return page;
    }

    public static class Page {

        private Integer number;
        private Integer totalPages;

        public Integer getNumber() {
            return number;
        }

        public Integer getTotalPages() {
            return totalPages;
        }
    }
}
