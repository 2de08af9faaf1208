package com.dalveno.generic.response;

public class DeleteSingleZaltaRoResponse extends BaseResponse {

    private DeleteSingleZaltaRoResponseData data;

    public DeleteSingleZaltaRoResponseData getData() {
        return data;
    }
}
