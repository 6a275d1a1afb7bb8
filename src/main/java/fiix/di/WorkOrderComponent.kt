package fiix.di

/** The work-order screens' component, by the name the detail screen's tabs cast it to. */
typealias WorkOrderComponent = app.di2.WorkOrderComponent
