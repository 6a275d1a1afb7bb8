package destinations

/** The screens a work order's task list opens (create, edit, log work), by their navigation ids. */
typealias Destination = app.workorder2.TaskAction
