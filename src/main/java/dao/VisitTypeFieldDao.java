package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import entity.VisitTypeField;

public interface VisitTypeFieldDao {

    void insertAll(List<VisitTypeField> items);

    void deleteAll();

    LiveData<List<VisitTypeField>> getByVisitTypeId(Long visitTypeId);

    /**
     * The first field of the visit type that has the given data type, or null.
     */
    LiveData<VisitTypeField> getByDataType(Long visitTypeId, String dataType);
}
