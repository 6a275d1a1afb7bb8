package model

/** What a work order status does: keeps the work order active or closes it. */
typealias StatusControl = app.workorder5.WorkorderStatus
