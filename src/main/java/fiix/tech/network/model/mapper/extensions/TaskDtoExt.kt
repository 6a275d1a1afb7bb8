/*
 * Extension shortcuts that pair each mapper with the type it reads. Logged-work DTOs become
 * LogWork, task DTOs become FiixTask, and FiixTask becomes TaskDto again, each in single and list
 * form.
 */
package fiix.tech.network.model.mapper.extensions

import fiix.storage.logwork.LogWork
import fiix.storage.task.FiixTask
import fiix.tech.network.model.dto.LoggedWorkDto
import fiix.tech.network.model.dto.TaskDto
import fiix.tech.network.model.mapper.FiixTaskToTaskDtoMapper
import fiix.tech.network.model.mapper.LoggedWorkDtoToLogWork
import fiix.tech.network.model.mapper.TaskDtoToFiixTaskMapper

fun LoggedWorkDto.mapLaborToLogWork(): LogWork = LoggedWorkDtoToLogWork().map(this)
fun List<LoggedWorkDto>.mapLaborsToLogWork(): List<LogWork> = LoggedWorkDtoToLogWork().let { mapper -> map { mapper.map(it) } }
/**
 * These construct the task mapper without a sync state argument, whereas tasks nested in a work
 * order get the state passed to WorkOrderDtoToFiixWorkOrder.
 */
fun TaskDto.mapToFiixTask(): FiixTask = TaskDtoToFiixTaskMapper().map(this)
fun List<TaskDto>.mapToFiixTasks(): List<FiixTask> = TaskDtoToFiixTaskMapper().let { mapper -> map { mapper.map(it) } }
fun FiixTask.mapToTaskDto(): TaskDto = FiixTaskToTaskDtoMapper().map(this)
fun List<FiixTask>.mapToTaskDtos(): List<TaskDto> = FiixTaskToTaskDtoMapper().let { mapper -> map { mapper.map(it) } }
