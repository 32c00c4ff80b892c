package mapper

import app.data.entity.AppControlEntity
import dev.norletor.controlcenter.business.domain.AppControl

/**
 * Converts between the AppControl table row and the domain tile, field by field.
 */
class AppControlMapper {
    /**
     * The arguments are positional, so they must follow the AppControlEntity constructor's
     * parameter order, where nameDisplay comes before nameSort and nameDefault.
     */
    fun toEntity(appControl: AppControl): AppControlEntity = AppControlEntity(
        appControl.idApp,
        appControl.packageName,
        appControl.nameDisplay,
        appControl.nameSort,
        appControl.nameDefault,
        appControl.index,
        appControl.isShow,
        appControl.isType,
        appControl.isTypeDefault,
        appControl.iconDefault,
        appControl.iconDefaultInService,
        appControl.idStringName
    )

    /**
     * Named arguments make this order free, unlike in toEntity.
     */
    fun toDomain(entity: AppControlEntity): AppControl = AppControl(
        idApp = entity.idApp,
        packageName = entity.packageName,
        nameDefault = entity.nameDefault,
        nameDisplay = entity.nameDisplay,
        nameSort = entity.nameSort,
        index = entity.index,
        isShow = entity.isShow,
        isType = entity.isType,
        isTypeDefault = entity.isTypeDefault,
        iconDefault = entity.iconDefault,
        iconDefaultInService = entity.iconDefaultInService,
        idStringName = entity.idStringName
    )

    /**
     * Keeps the rows' order and count; an empty list gives an empty list.
     */
    fun toDomainList(entities: List<AppControlEntity>): List<AppControl> = entities.map { toDomain(it) }
}
